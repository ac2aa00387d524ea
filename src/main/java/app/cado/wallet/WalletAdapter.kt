/*
 * Feeds a RecyclerView with card and voucher wallets. It picks a row layout per wallet subtype,
 * fills the shared name, amount, image and expiry views in the base holder, and lets each
 * subtype's holder add its own views and listener calls. submitWallets diffs the held list against
 * the new one, swaps the list, then dispatches the changes, and toggles the optional empty view
 * against the attached RecyclerView. refreshVoucher replaces one voucher in place.
 */
package app.cado.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.R
import fr.telrador.benefits.databinding.CadoHubCardItemBinding as CardUpdateBinding
import fr.telrador.benefits.databinding.CadoHubVoucherItemBinding as RecipeItemBinding
import app.codec.DateFormats
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.cado.CadoWallet
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.loadCado
import org.threeten.bp.LocalDate

internal class WalletAdapter(
  internal val emptyView: Group?,
  private val listener: WalletListener
) : RecyclerView.Adapter<WalletAdapter.WalletViewHolder>() {

  /**
   * Current rows, replaced whole by submitWallets and edited in place by refreshVoucher, so it
   * must match what was last dispatched.
   */
  internal var wallets = ArrayList<CadoWallet>()
  internal var recyclerView: RecyclerView? = null

  // region Adapter implementation
  override fun getItemCount() = wallets.count()

  /**
   * View type 0 is a card and 1 a voucher, and onCreateViewHolder relies on these numbers; any
   * other wallet subtype throws here.
   */
  override fun getItemViewType(position: Int) = when (wallets[position]) {
    is CadoCardWallet -> 0
    is CadoVoucherWallet -> 1
    else -> throw IllegalArgumentException()
  }

  /**
   * Any view type other than 0 gets the voucher layout, and rows are inflated unattached because
   * RecyclerView attaches them itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    when (viewType) {
      0 -> {
        LayoutInflater.from(parent.context)
          .inflate(
            R.layout.cado_hub_card_item,
            parent,
            false
          )
          .let(CardUpdateBinding::bind)
          .let { CardViewHolder(it) }
      }

      else -> {
        LayoutInflater.from(parent.context)
          .inflate(
            R.layout.cado_hub_voucher_item,
            parent,
            false
          )
          .let(RecipeItemBinding::bind)
          .let { VoucherViewHolder(it) }
      }
    }

  override fun onBindViewHolder(holder: WalletViewHolder, position: Int) = holder.bind(wallets[position])

  /**
   * The RecyclerView is kept only when there is an empty view to swap with, since submitWallets
   * uses it just for visibility.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    if (emptyView != null) {
      this.recyclerView = recyclerView
    }
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    if (emptyView != null) {
      this.recyclerView = null
    }
  }
  // endregion

  fun submitWallets(wallets: List<CadoWallet>) {
    // While the adapter is detached, recyclerView is null, so only the empty view changes.
    val emptyList = wallets.isEmpty()
    emptyView?.visibility = if (emptyList) View.VISIBLE else View.GONE
    recyclerView?.visibility = if (emptyList) View.GONE else View.VISIBLE

    // The diff runs against the old list before it is replaced, and the list is swapped before
    // dispatching, so the counts RecyclerView reads during the updates match the new list; the
    // copy keeps the caller's later changes out.
    DiffUtil.calculateDiff(WalletDiffCallback(this.wallets, wallets)).let {
      this.wallets = ArrayList(wallets)
      it.dispatchUpdatesTo(this)
    }
  }

  /** Shows a voucher again, as it now is. */
  fun refreshVoucher(voucher: CadoVoucherWallet) {
    // Matching is by id, so the new voucher may differ in every other field; an id not in the list
    // changes nothing.
    val position = wallets.indexOfFirst { it.id == voucher.id }
    if (position != -1) {
      wallets[position] = voucher
      notifyItemChanged(position)
    }
  }

  inner class WalletDiffCallback(
    private val oldList: List<CadoWallet>,
    private val newList: List<CadoWallet>
  ) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Same id means the same row, so DiffUtil can report a move or change instead of a removal
     * plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
      oldList[oldItemPosition] == newList[newItemPosition]
  }

  internal abstract inner class WalletViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The details binding wraps this holder's root; it is created on first bind and reused on
     * later binds.
     */
    val details = lazy(CardItemBinder(this))
    open fun bind(wallet: CadoWallet) {
      val context = binding.root.context
      details.value.apply {
        nameView.text = wallet.name
        amountView.text = context.getString(
          R.string.amount_with_currency,
          wallet.amount.formatAmount()
        )
        // Cards and other wallets show month and year, and vouchers show day, month and year.
        val dateFormat: String = when (wallet) {
          is CadoCardWallet -> {
            ivCardImage.loadCado(wallet.imageUrl)
            "MM/yyyy"
          }

          is CadoVoucherWallet -> {
            ivCardImage.setImageResource(R.drawable.ic_cado_voucher_image)
            "dd/MM/yyyy"
          }

          else -> {
            ivCardImage.setImageResource(R.drawable.ic_bimpli_card)
            "MM/yyyy"
          }
        }
        val expirationDate: LocalDate = wallet.expirationDate
        // Each branch sets both date views, so a recycled row never keeps the other state's view
        // visible.
        if (wallet.isExpired) {
          tvExpirationDate.visibility = View.GONE
          tvExpirationDateExpired.visibility = View.VISIBLE
          tvExpirationDateExpired.text = context.getString(
            R.string.cado_card_item_expired_date,
            DateFormats.format(dateFormat, expirationDate)
          )
        } else {
          tvExpirationDate.visibility = View.VISIBLE
          tvExpirationDate.text = context.getString(
            R.string.cado_card_item_date,
            DateFormats.format(dateFormat, expirationDate)
          )
          tvExpirationDateExpired.visibility = View.GONE
        }
      }
    }
  }

  internal inner class CardViewHolder(override val binding: CardUpdateBinding) : WalletViewHolder(binding) {

    override fun bind(wallet: CadoWallet) {
      super.bind(wallet)
      // Only view type 0 creates this holder, so the cast holds for any wallet bound here.
      wallet as CadoCardWallet
      val cardView = binding.root
      cardView.setOnClickListener { listener.onCardClick(wallet) }
      val context = cardView.context

      // Blocked wins over soon expired, and both show the status group with a know-more action;
      // other cards show their use category label instead.
      when {
        wallet.isBlocked -> {
          binding.gCardStatus.visibility = View.VISIBLE
          binding.tvAvailabilityInformation.visibility = View.GONE
          binding.expiryView.text = context.getString(R.string.card_bimpli_cado_status_blocked)
          binding.numberView.text = context.getString(R.string.know_more)
          binding.numberView.setTextAppearance(R.style.TextAppearance_AppTheme_Button_Primary)
        }
        wallet.isSoonExpired -> {
          binding.gCardStatus.visibility = View.VISIBLE
          binding.tvAvailabilityInformation.visibility = View.GONE
          binding.expiryView.text = context.getString(R.string.card_bimpli_cado_status_soon_expired)
          binding.numberView.text = context.getString(R.string.know_more)
          binding.numberView.setTextAppearance(R.style.TextAppearance_AppTheme_Button_Primary)
        }
        else -> {
          binding.gCardStatus.visibility = View.GONE
          binding.tvAvailabilityInformation.visibility = View.VISIBLE
          binding.tvAvailabilityInformation.text = wallet.useCategoryLabel
        }
      }

      // Set on every bind, whatever the status, so the action reports the card now in this row.
      binding.numberView.setOnClickListener { listener.onCardBlock(wallet) }
    }
  }

  internal inner class VoucherViewHolder(override val binding: RecipeItemBinding) : WalletViewHolder(binding) {

    override fun bind(wallet: CadoWallet) {
      super.bind(wallet)
      wallet as CadoVoucherWallet
      binding.iconView.apply {
        isEnabled = !wallet.isExpired
        // The row's former voucher's listener goes first, so that showing this one's state sends nothing
        setOnCheckedChangeListener(null)
        isChecked = wallet.isUsed
        setOnCheckedChangeListener { _, isChecked -> listener.onVoucherUsedChange(wallet, isChecked) }
      }

      binding.buttonView.setOnClickListener { listener.onVoucherDownload(wallet) }

      binding.extraView.apply {
        val gcu = wallet.gcu
        // A null or empty gcu hides the link and drops the listener left from the row's previous
        // voucher.
        if (gcu.isNullOrEmpty()) {
          visibility = View.GONE
          setOnClickListener(null)
        } else {
          visibility = View.VISIBLE
          setOnClickListener { listener.onGcuOpen(gcu) }
        }
      }
    }
  }
}
