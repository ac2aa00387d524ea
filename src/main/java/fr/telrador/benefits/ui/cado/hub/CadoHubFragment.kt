/*
 * Shows one gift card taken from the navigation arguments and links it to nearby screens.
 * onCreateView creates the binding and onDestroyView clears it. initUI and bindViews both work
 * through that binding, so they depend on the view existing. initUI takes one of two paths. An
 * unusable card is greyed out and shows either an expiry line or a blocked or manufacturing
 * status. A usable card may show a soon-expired status. The menu's manage-cards item, and the view
 * inside it, both open the card manager with the card's id.
 */
package fr.telrador.benefits.ui.cado.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import app.cado.hub.CadoHubFragmentArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.CadoHubBinding
import fr.telrador.benefits.common.model.cado.CadoCardWallet.EventType
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.load
import resources.R
import app.codec.DateFormats

class CadoHubFragment : BaseAuthenticationFragment() {

    //region Attributes
    private val viewModel by navArgs<CadoHubFragmentArgs>()

    private var _binding: CadoHubBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * getMenuResId returns this value.
     */
    override var menuId: Int? = R.menu.menu_hub
    //endregion

    override fun bindViews() {
        with(binding) {
            btSpend.setOnClickListener { navigateToHomeTab(MENU_ID_CADO_CARTE) }
            csvSpend.setOnClickListener { navigateToHomeTab(MENU_ID_CADO_CARTE) }
            btKnowMore.setOnClickListener { onOpenCgu() }
            btCgu.setOnClickListener { onOpenCgu() }
            // The card's transactions, an authenticated page of the site
            btTransactions.setOnClickListener {
                // Passes the whole card under the key "cadoCard", not just its id.
                findNavController().navigate(R.id.navigation_cado_transactions, bundleOf("cadoCard" to viewModel.cadoCard), null)
            }
            // Sends the text shown in tvMessageContent, so it matches whatever initUI put there.
            btMessage.setOnClickListener {
                navigateTo<CadoConversationFragment>(
                    CadoConversationFragment.ARG to tvMessageContent.text.toString()
                )
            }
        }
    }

    override fun initUI() {
        super.initUI()

        with(viewModel.cadoCard) {
            // Setup view
            binding.tvSecondTitle.text = name
            binding.ivCard.load(imageUrl)
            binding.tvAmount.text = amount.formatAmount()
            binding.tvSpend.text = useCategoryLabel
            // Both expiry texts use the "MM/yyyy" pattern: a two-digit month, then a four-digit
            // year.
            binding.tvExpirationDate.text =
                    getString(R.string.cado_hub_detail_expire_date, DateFormats.format("MM/yyyy", expirationDate))
            binding.tvExpirationDateExpired.text =
                    getString(
                            R.string.cado_card_item_expired_date,
                            DateFormats.format("MM/yyyy", expirationDate)
                    )
            // Only null hides the message card; any other value is shown, even an empty one.
            when (message) {
                null -> binding.cvMessage.isVisible = false
                else -> {
                    binding.cvMessage.isVisible = true
                    binding.tvMessageContent.text = message
                }
            }

            // The outer when picks the background drawable from usability and event type. The also
            // blocks only style the views and never change the chosen id.
            val iconId = when {
                // inactive
                !isUsable() -> {
                    // color
                    val color = ContextCompat.getColor(requireContext(), R.color.text_color_secondary)
                    binding.tvTitle.setTextColor(color)
                    binding.tvSecondTitle.setTextColor(color)
                    binding.ivCard.setAlpha(0.4f)
                    // Spending is turned off for every unusable card, whatever its status.
                    binding.btSpend.isEnabled = false
                    when (eventType) {
                        EventType.CHRISTMAS -> R.drawable.cado_hub_christmas_inactive
                        EventType.CHRISTMAS_KID -> R.drawable.cado_hub_christmas_kid_inactive
                        EventType.BACK_TO_SCHOOL -> R.drawable.cado_hub_back_to_school_inactive
                        else -> R.drawable.cado_hub_default_inactive
                    }.also {
                        // Status
                        if (isExpired) {
                            // An expired card swaps the expiry line for the expired label and
                            // greys the amount.
                            binding.tvExpirationDate.isGone = true
                            binding.tvExpirationDateExpired.isVisible = true
                            binding.tvAmount.setTextColor(color)
                            binding.tvCurrency.setTextColor(color)
                        } else {
                            // An unusable card that has not expired gets restyled amount text and
                            // a status line.
                            binding.tvAmountTitle.setTextAppearance(R.style.TextAppearance_AppTheme_Body2)
                            binding.tvAmount.setTextAppearance(R.style.TextAppearance_AppTheme_Headline4_TextSecondary)
                            binding.tvCurrency.setTextAppearance(R.style.TextAppearance_AppTheme_Body2_Bold)
                            binding.tvCard.isVisible = true
                            binding.tvCardStatus.isVisible = true
                            // The card shows as blocked when isBlocked is true; otherwise it shows
                            // as still being made.
                            binding.tvCardStatus.text = getString(
                                    if (isBlocked) R.string.cado_card_blocked
                                    else R.string.cado_card_still_manufacturing
                            )
                            binding.btKnowMore.isVisible = true
                        }
                    }
                }
                // active
                else -> when (eventType) {
                    EventType.CHRISTMAS -> R.drawable.cado_hub_christmas
                    EventType.CHRISTMAS_KID -> R.drawable.cado_hub_christmas_kid
                    EventType.BACK_TO_SCHOOL -> R.drawable.cado_hub_back_to_school
                    else -> R.drawable.cado_hub_default
                }.also {
                    // A usable card only gets a status line when it is soon to expire.
                    if (isSoonExpired) {
                        binding.tvCard.isVisible = true
                        binding.tvCardStatus.isVisible = true
                        binding.tvCardStatus.text = getString(R.string.cado_card_soon_expired)
                    }
                    // Spending needs a nonzero amount, compared exactly as a float. For example,
                    // 0f disables the button and 12.5f enables it.
                    binding.btSpend.isEnabled = amount != 0f
                }
            }
            binding.ivBackground.setImageResource(iconId)
        }
    }

    /** The terms of the user's products, as the hub's click glue opens them. */
    private fun onOpenCgu() = findNavController().navigate(R.id.navigation_benefits_profile_about_cgu_produts)

    override fun getMenuResId(): Int? = menuId
    /**
     * Only manage_cards is handled here and returns true; every other item returns false, so it is
     * left to other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.manage_cards -> {
            findNavController().navigate(R.id.cado_hub_to_card_manager, bundleOf("cadoCardId" to viewModel.cadoCard.id))
            true
        }
        else -> false
    }

    override fun onPrepareMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.manage_cards)
        // A custom action view does not send its clicks to onOptionsItemSelected. Its first child
        // therefore forwards them itself. The cast throws if the action view is missing or is not
        // a FrameLayout.
        val actionView = menuItem.actionView as FrameLayout
        actionView.getChildAt(0).setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the returned root becomes the fragment's view.
        _binding = CadoHubBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to avoid holding
        // destroyed views.
        _binding = null
    }

    /**
     * This screen supplies no list view models.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
