/*
 * Binds a mixed list of benefit cards and one trailing add-product entry to a RecyclerView.
 * getItemViewType and onCreateViewHolder send each EquipmentCard to a wallet-card row and every
 * other entry to an add-product row. onBindViewHolder first resets each recycled wallet row to a
 * base state, then applies the look for the card's kind and status. setCadoCards and setCesuCards
 * rebuild the list under a lock on the adapter, and submitItems swaps it in with a DiffUtil pass
 * so only the changed rows are animated.
 */
package app.wallet

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.binding.CardBinding2
import app.binding.ItemWalletCardBinding
import app.codec.DateFormats
import fr.telrador.benefits.R.color as Colors
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.common.model.CadoCard
import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.MobilityCard
import fr.telrador.benefits.common.model.TelbetraCard
import fr.telrador.benefits.common.model.cado.CadoFamilyProductId
import fr.telrador.benefits.common.model.telbetra.isClosed
import fr.telrador.benefits.ui.common.tools.applyBlurFilter
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.setIconColorDisable
import fr.telrador.benefits.ui.common.tools.setSecondaryColor
import org.threeten.bp.LocalDate

class WalletCardAdapter(
    private val context: Context,
    private val itemClickListener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with one plain object that is not an EquipmentCard, so an empty wallet still shows
     * one add-product row. setCadoCards and setCesuCards drop this trailing entry before they
     * rebuild the list.
     */
    internal var items: List<Any> = listOf<Any>(Any())

    /**
     * A single instance that withPlaceholder appends on every rebuild. Because it is the same
     * object each time, DiffUtil matches it across lists, and add-product clicks pass this
     * instance back to itemClickListener.
     */
    private val addProductPlaceholder: Any = Any()

    /**
     * Indents only the first line of the amount text by the dimension converted to whole pixels;
     * later lines get no margin. One instance is shared by every bound row.
     */
    private val amountMarginSpan: LeadingMarginSpan.Standard = LeadingMarginSpan.Standard(
        context.resources.getDimension(Dimens.dashboard_card_amount_margin).toInt(),
        0,
    )

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 means an EquipmentCard and type 1 means anything else. onCreateViewHolder relies on
     * these exact values.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] !is EquipmentCard) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder extends BaseCardViewHolder. A holder that is not
        // for an equipment card is assumed to be the add-product holder.
        val item: RecyclerView.ViewHolder = holder as BaseCardViewHolder<*>
        if (item !is EquipmentCardViewHolder) {
            val binding: CardBinding2 = (item as AddProductViewHolder).binding
            // Sends the shared placeholder, not items[position], so the listener can tell this
            // click apart from a card click.
            binding.root.setOnClickListener { itemClickListener(addProductPlaceholder) }
            return
        }
        val card: EquipmentCard = items[position] as EquipmentCard
        val binding: ItemWalletCardBinding = item.binding
        // Views are recycled, so this clears the blur, toggle and colour state left by the card
        // bound before. It must run before the branches below, which only override parts of it.
        updateErrorState(binding, card.isError)
        // Stays null unless a branch sets it, which clears any date left on a recycled row.
        var date: String? = null
        val title: Int?
        val icon: Int
        if (card is CadoCard) {
            val expirationDate: LocalDate? = (card as CadoCard).expirationDate
            if (expirationDate != null) {
                date = context.getString(StringIds.cado_card_item_date, DateFormats.format("MM/yyyy", expirationDate))
            }
            val familyProductId: CadoFamilyProductId? = (card as CadoCard).familyProductId
            // Only the five listed families get a title. For any other or null family the title
            // stays null, and the title view keeps whatever text it already had.
            title = when (familyProductId) {
                CadoFamilyProductId.KSE -> StringIds.cado_card_item_title_kse
                CadoFamilyProductId.KDO -> StringIds.cado_card_item_title_kdo
                CadoFamilyProductId.CTS -> StringIds.cado_card_item_title_cts
                CadoFamilyProductId.CTX -> StringIds.cado_card_item_title_ctx
                CadoFamilyProductId.KSO -> StringIds.cado_card_item_title_kso
                else -> null
            }
            icon = Drawables.ic_cado
        } else if (card is CesuCard) {
            title = StringIds.dashboard_my_balance_cesu
            icon = Drawables.ic_cesu
            binding.tvKnowMore.visibility = View.VISIBLE
        } else if (card is MobilityCard) {
            title = StringIds.mobility_dashboard_item_title
            icon = Drawables.ic_mobility
            // hasMobilitySynchronized has three states. true checks the card's physical status,
            // false forces the not-synced error view, and null leaves only the state set from
            // card.isError.
            if ((card as MobilityCard).hasMobilitySynchronized == true) {
                // A synchronized mobility card is expected to carry bimpliCard; the !! throws if
                // it is null.
                val bimpliCard = (card as MobilityCard).bimpliCard!!
                // The checks run from top to bottom, so a card that is both blocked and shipped
                // shows the blocked text. A usable card reaches the final else and shows only its
                // end date.
                if (bimpliCard.isBlocked || bimpliCard.isManufacturingAsked || bimpliCard.isRemanufacturingAsked) {
                    item.showActionTexts(
                        StringIds.card_bimpli_cado_inactive_info,
                        StringIds.cado_card_blocked
                    )
                } else if (bimpliCard.isShipped || bimpliCard.isShippedVirtualCardMaterialisation) {
                    item.showActionTexts(
                        StringIds.card_bimpli_cado_inactive_info,
                        StringIds.cado_card_shipped
                    )
                } else if (bimpliCard.isDisabled) {
                    item.showActionTexts(
                        StringIds.card_bimpli_cado_inactive_info,
                        StringIds.dashboard_card_bimpli_mobility_disabled
                    )
                } else {
                    val useEndDate = (card as MobilityCard).useEndDate
                    if (useEndDate != null) {
                        date = context.getString(
                            StringIds.cado_card_item_date,
                            DateFormats.format("dd/MM/yyyy", useEndDate)
                        )
                    }
                }
            } else if ((card as MobilityCard).hasMobilitySynchronized == false) {
                // Applies the error layout even when card.isError is false, then replaces the
                // generic error texts with the not-synced ones.
                updateErrorState(binding, true)
                binding.tvAction1.text =
                    context.getText(StringIds.dashboard_mobility_not_sync_ecard_subtitle_1)
                binding.tvAction2.text =
                    context.getText(StringIds.dashboard_mobility_not_sync_ecard_subtitle_2)
            }
        } else if (card !is TelbetraCard) {
            title = null
            // Icon 0 makes setImageResource below clear the image.
            icon = 0
        } else {
            icon = Drawables.ic_telbetra
            title = StringIds.telbetra_wallet_title
            val telbetraCard = card as TelbetraCard
            // An unconfigured card shows the eligibility texts no matter what its amount or error
            // state is.
            if (!telbetraCard.isConfigured) {
                binding.ivIcon.setIconColorDisable()
                binding.gvValid.visibility = View.GONE
                binding.tvKnowMore.visibility = View.GONE
                binding.tvAction1.apply {
                    visibility = View.VISIBLE
                    text = context.getText(StringIds.telbetra_wallet_eligibility_action_1)
                }
                binding.tvAction2.apply {
                    visibility = View.VISIBLE
                    text = context.getText(StringIds.telbetra_wallet_eligibility_action_2)
                }
            } else if (!telbetraCard.isError) {
                // Captured by the click listener of this bind only. It starts as false to match
                // the blurred amount applied below. For example, with amount 12.5 and no label,
                // the row opens blurred, and the first tap sets this to true, clears the mask and
                // shows the visibility-off icon.
                var isAmountShown = false
                val drawableResources = AppCompatResources.getDrawable(context, Drawables.ic_visibility_off)
                val drawableResources2 = AppCompatResources.getDrawable(context, Drawables.ic_visibility)
                // Toggles between the blurred and the readable amount.
                binding.icHideShowAmount.setOnClickListener {
                    isAmountShown = !isAmountShown
                    if (isAmountShown) {
                        binding.tvAmount.paint.maskFilter = null
                        binding.icHideShowAmount.setImageDrawable(drawableResources)
                    } else {
                        binding.tvAmount.applyBlurFilter()
                        binding.icHideShowAmount.setImageDrawable(drawableResources2)
                    }
                    // Clearing or setting the mask filter does not trigger a redraw by itself, so
                    // the view is invalidated.
                    binding.tvAmount.invalidate()
                }
                val amount = telbetraCard.amount
                // A positive amount shows the balance blurred with the toggle. Exactly 0 shows a
                // greyed row with zero-balance texts. Anything else, such as a null or negative
                // amount or any error label, falls to the last branch.
                if (amount != null && amount > 0.0f && telbetraCard.errorLabel == null) {
                    binding.icHideShowAmount.visibility = View.VISIBLE
                    binding.tvAmount.apply {
                        visibility = View.VISIBLE
                        this.applyBlurFilter()
                    }
                    binding.tvDisponibility.apply {
                        visibility = View.VISIBLE
                        text = context.getString(StringIds.telbetra_wallet_status)
                    }
                } else if (amount != null && amount == 0.0f && telbetraCard.errorLabel == null) {
                    binding.ivIcon.setIconColorDisable()
                    binding.tvTitle.setSecondaryColor()
                    binding.tvAmount.apply {
                        visibility = View.VISIBLE
                        this.setSecondaryColor()
                    }
                    binding.tvAction1.apply {
                        visibility = View.VISIBLE
                        text = context.getString(StringIds.telbetra_wallet_zero_balance_view_action_1)
                    }
                    binding.tvAction2.apply {
                        visibility = View.VISIBLE
                        text = context.getString(StringIds.telbetra_wallet_zero_balance_view_action_2)
                    }
                    binding.tvKnowMore.visibility = View.GONE
                } else {
                    binding.tvKnowMore.visibility = View.GONE
                    binding.tvAction1.visibility = View.VISIBLE
                    binding.tvAction2.visibility = View.VISIBLE
                    binding.ivChevron.visibility = View.GONE
                    // A null errorLabel, as with a null or negative amount and no label, shows the
                    // inactive view.
                    if (telbetraCard.errorLabel?.isClosed() == true) {
                        binding.ivIcon.setIconColorDisable()
                        binding.tvTitle.setSecondaryColor()
                        binding.tvAmount.apply {
                            visibility = View.VISIBLE
                            this.setSecondaryColor()
                        }
                        binding.tvAction1.text = context.getText(StringIds.telbetra_wallet_closed_view_action_1)
                        binding.tvAction2.text = context.getText(StringIds.telbetra_wallet_closed_view_action_2)
                    } else {
                        binding.gvValid.visibility = View.GONE
                        binding.tvAction1.text =
                            context.getString(StringIds.telbetra_wallet_inactive_top_view_action)
                        binding.tvAction2.text =
                            context.getString(StringIds.telbetra_wallet_inactive_bottom_view_action)
                    }
                }
            }
        }
        // Runs for every card kind after the branches, so each branch only has to pick the icon
        // and title ids.
        binding.ivIcon.setImageResource(icon)
        title?.let {
            binding.tvTitle.text = context.getString(it)
        }
        // A null amount is shown as 0 formatted with the currency. This also overwrites the text
        // for cards whose amount view is hidden.
        val amountText = context.getString(
            StringIds.amount_with_currency, (card.amount ?: 0.0f).formatAmount()
        )
        // Wraps the text so the shared leading-margin span covers its whole length.
        binding.tvAmount.text = SpannableString(amountText).apply {
            setSpan(amountMarginSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvDate.text = date
        // Replaces the listener from the previous bind with one that reports this row's card.
        binding.root.setOnClickListener { itemClickListener(card) }
        // Rewraps whatever tvAction2 holds after the branches, including text left hidden, so the
        // background colour always spans the full second action line.
        binding.tvAction2.text =
            SpannableString(binding.tvAction2.text).apply {
                val contextColors = ContextCompat.getColor(context, Colors.color_jaltebex)
                setSpan(
                    BackgroundColorSpan(contextColors),
                    0,
                    binding.tvAction2.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 builds the wallet-card binding by hand from the inflated layout. Any other type
        // inflates the add-product layout.
        if (viewType == 0) {
            val inflate: View = LayoutInflater.from(context).inflate(LayoutIds.item_wallet_card, parent, false)
            // Guidelines and the space are required in the layout but not kept by the binding.
            requireChild(inflate, ResourceIds.guideline_amount)
            requireChild(inflate, ResourceIds.guideline_end)
            requireChild(inflate, ResourceIds.guideline_start)
            val gvValid = requireChild(inflate, ResourceIds.gv_valid) as Group
            val icHideShowAmount = requireChild(inflate, ResourceIds.ic_hide_show_amount) as ImageButton
            val ivChevron = requireChild(inflate, ResourceIds.iv_chevron) as ImageView
            val ivIcon = requireChild(inflate, ResourceIds.iv_icon) as ImageView
            requireChild(inflate, ResourceIds.space)
            val tvAction1 = requireChild(inflate, ResourceIds.tv_action_1) as MaterialTextView
            val tvAction2 = requireChild(inflate, ResourceIds.tv_action_2) as MaterialTextView
            val tvAmount = requireChild(inflate, ResourceIds.tv_amount) as MaterialTextView
            val tvDate = requireChild(inflate, ResourceIds.tv_date) as MaterialTextView
            val tvDisponibility = requireChild(inflate, ResourceIds.tv_disponibility) as MaterialTextView
            val tvKnowMore = requireChild(inflate, ResourceIds.tv_know_more) as MaterialTextView
            val tvTitle = requireChild(inflate, ResourceIds.tv_title) as MaterialTextView
            // The inflated root must be a MaterialCardView, or this cast throws.
            val binding = ItemWalletCardBinding(
                (inflate as MaterialCardView),
                gvValid,
                icHideShowAmount,
                ivChevron,
                ivIcon,
                tvAction1,
                tvAction2,
                tvAmount,
                tvDate,
                tvDisponibility,
                tvKnowMore,
                tvTitle
            )
            return EquipmentCardViewHolder(binding)
        }
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_add_product, parent, false)
        // A guard that names the missing root if the inflater returns null.
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return AddProductViewHolder(CardBinding2((view as MaterialCardView)))
    }

    /**
     * Throws with the resource name of the missing id, so a layout mismatch shows which view is
     * absent.
     */
    private fun requireChild(parent: View, childId: Int): View =
        parent.findViewById(childId) ?: throw NullPointerException(
            "Missing required view with ID: ${parent.resources.getResourceName(childId)}"
        )

    /**
     * Puts a single CadoCard marked as an error in place of every CadoCard in the list. For
     * example, [Cesu, Cado, placeholder] becomes [Cesu], then [Cesu, Cado(error)]. The result is
     * sorted, given the placeholder again, and submitted.
     */
    fun setCadoCards() {
        val cards = listOf<CadoCard>(
            CadoCard(isError = true)
        )
        // Locks on the adapter so this method and setCesuCards do not interleave their
        // read-copy-submit of items.
        synchronized(this@WalletCardAdapter) {
            val updatedItems = mutableListOf<Any>()
            updatedItems.addAll(items)
            // Removes the trailing add-product entry, or the initial plain object, so it is not
            // sorted among the cards and is not added twice.
            if (updatedItems.isNotEmpty() && updatedItems.last() !is EquipmentCard) {
                updatedItems.removeAt(updatedItems.size - 1)
            }
            val cadoCards = items.filterIsInstance<CadoCard>()
            // Matches by equality against the CadoCards found in the current list. Other card
            // kinds are kept.
            updatedItems.removeAll(cadoCards.toSet())
            updatedItems.addAll(cards)
            submitItems(withPlaceholder(updatedItems.sortedWith(EquipmentPriorityComparator())))
        }
    }

    /**
     * Works the same way as setCadoCards, but replaces the CesuCards with one CesuCard marked as
     * an error.
     */
    fun setCesuCards() {
        val cards = listOf(
            CesuCard(isError = true)
        )
        synchronized(this@WalletCardAdapter) {
            val updatedItems = mutableListOf<Any>()
            updatedItems.addAll(items)
            if (updatedItems.isNotEmpty() && updatedItems.last() !is EquipmentCard) {
                updatedItems.removeAt(updatedItems.size - 1)
            }
            val cesuCards = items.filterIsInstance<CesuCard>()
            updatedItems.removeAll(cesuCards.toSet())
            updatedItems.addAll(cards)
            submitItems(withPlaceholder(updatedItems.sortedWith(EquipmentPriorityComparator())))
        }
    }

    // The add-product entry always comes last.
    fun withPlaceholder(items: List<Any>): ArrayList<Any> {
        // Copies the list, so the caller's list is left unchanged.
        val newItems = ArrayList(items)
        newItems.add(addProductPlaceholder)
        return newItems
    }

    /**
     * Puts every view that some branch of onBindViewHolder changes back into a known state. An
     * error row hides the valid group and shows both action lines with the generic error texts. A
     * normal row does the reverse.
     */
    private fun updateErrorState(binding: ItemWalletCardBinding, isError: Boolean) {
        binding.tvAmount.paint.maskFilter = null
        binding.icHideShowAmount.visibility = View.GONE
        binding.tvDisponibility.visibility = View.GONE
        binding.ivChevron.visibility = View.VISIBLE
        // The shown views are the exact opposite of the hidden ones, so a row never shows the
        // valid group together with the action texts.
        binding.gvValid.visibility = if (isError) View.GONE else View.VISIBLE
        binding.tvAction1.visibility = if (isError) View.VISIBLE else View.GONE
        binding.tvAction2.visibility = if (isError) View.VISIBLE else View.GONE
        binding.tvKnowMore.visibility = if (isError) View.VISIBLE else View.GONE
        if (isError) {
            binding.ivIcon.setIconColorDisable()
            binding.ivChevron.setColorFilter(
                ContextCompat.getColor(context, Colors.color_primary_low_emphasis),
                PorterDuff.Mode.SRC_IN
            )
            binding.tvAction1.text = context.getText(StringIds.dashboard_balance_error_1)
            binding.tvAction2.text = context.getText(StringIds.dashboard_balance_error_2)
        }
    }

    /**
     * The list passed in must be an ArrayList, or the cast throws; withPlaceholder always returns
     * one. The diff is computed against the old list before the field is replaced. The new list is
     * set before the updates are dispatched, so rebinds triggered by the dispatch read the new
     * entries.
     */
    fun submitItems(items: List<Any>) {
        val diffResult = DiffUtil.calculateDiff(CardDiffCallback(this.items, items as ArrayList<Any>))
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Both checks use equals, so identity and contents are the same test. A card that is no longer
     * equal is treated as removed and inserted rather than changed, and an equal entry is not
     * rebound.
     */
    class CardDiffCallback(
        private val oldList: List<Any>,
        private val newItems: ArrayList<Any>
    ) : DiffUtil.Callback() {

        override fun getNewListSize(): Int = newItems.size

        override fun getOldListSize(): Int = oldList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newItems[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newItems[newItemPosition]
    }

    /**
     * An inner class for symmetry with EquipmentCardViewHolder; it keeps the binding so
     * onBindViewHolder can set the root click.
     */
    inner class AddProductViewHolder(binding: CardBinding2) : BaseCardViewHolder<Any>(binding.cardView) {

        val binding = binding
    }

    inner class EquipmentCardViewHolder(
        binding: ItemWalletCardBinding
    ) : BaseCardViewHolder<EquipmentCard>(binding.root) {

        val binding = binding

        /**
         * Switches the row to an inactive look with two message lines. It dims the icon and
         * chevron and hides the valid group and the know-more link. onBindViewHolder uses it for
         * mobility cards that are blocked, shipped or disabled.
         */
        fun showActionTexts(action1Id: Int, action2Id: Int) {
            binding.gvValid.visibility = View.GONE
            binding.tvAction1.visibility = View.VISIBLE
            binding.tvAction2.visibility = View.VISIBLE
            binding.tvKnowMore.visibility = View.GONE
            binding.ivIcon.setIconColorDisable()
            binding.ivChevron.setColorFilter(
                ContextCompat.getColor(context, Colors.color_primary_low_emphasis),
                PorterDuff.Mode.SRC_IN
            )
            binding.tvAction1.text = context.getText(action1Id)
            binding.tvAction2.text = context.getText(action2Id)
        }
    }

    /**
     * A common supertype that lets onBindViewHolder cast any holder created by this adapter before
     * it checks the concrete kind.
     */
    abstract class BaseCardViewHolder<T>(view: MaterialCardView) : RecyclerView.ViewHolder(view)
}
