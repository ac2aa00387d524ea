/*
 * Handles clicks for several screens and adapters through one listener. The integer kind picks a
 * branch, which casts target and payload to the types that branch expects. The branch then
 * forwards the click to that object's callback, navigation or view model. kind and the two objects
 * must be built as a matching set, because every cast is unchecked and a mismatch throws
 * ClassCastException when the view is clicked.
 */
package app.ui.listeners2

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.binding.DonationAddressFormBinding
import app.binding.HeadlineBinding
import app.binding.ScrollContentBinding
import app.cado.wallet.WalletAdapter
import app.cse.news.CseHitAdapter
import app.notification.NotificationAdapter
import app.resources.R
import jalvilia.question.JalviliaResponseAdapter
import com.google.android.material.textfield.TextInputEditText
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.common.model.Notification
import fr.telrador.benefits.common.model.jalvilia.Recipe
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment
import fr.telrador.benefits.ui.jalvilia.recipeslist.JalviliaRecipesFragment
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.dashboard.view.MarketingContentView
import fr.telrador.benefits.ui.opinion.OpinionContactBottomSheetFragment
import spend.cards.EquipmentCardsAdapter
import ui.news.marketing.MarketingArticleFragmentArgs

/**
 * Click listener that runs the handler selected by [kind] on [target] with [payload].
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 to 8 each have their own branch, and any other value, including negative ones,
        // reaches the else branch for equipment cards.
        when (kind) {
            0 -> {
                (target as DonationAddressFormFragment).let { self ->
                    val binding = payload as DonationAddressFormBinding
                    // Runs before the check below, which reads addressInputLocality.error from the
                    // binding.
                    self.validateLocalityAndStreet()
                    // Navigation happens only when the locality field has no error and the address
                    // validator yields a non-null Address; otherwise the click does nothing
                    // further.
                    if(binding.addressInputLocality.error == null) {
                        (self.viewModel.donationAddressFormValidator.currentValue() as Address?)?.let{address->
                            self.findNavController().navigate(
                                R.id.action_jaltebex_donation_address_form_to_confirmation,
                                DonationConfirmationFragmentArgs(self.args.sendDonation, address, binding.edtAddressCode.text.toString()).toBundle()
                            )
                        }
                    }
                }
            }
            1 -> {
                (target as JalviliaResponseAdapter.MultipleResponseViewHolder).let { self ->
                    val nutritionDetails = payload as String
                    // Passes the nutrition details string unchanged to the holder's callback.
                    self.onResponseMoreInfoClicked.invoke(nutritionDetails)
                }
            }
            2 -> {
                (target as JalviliaRecipesFragment.RecipesAdapter.RecipeViewHolder).let { self ->
                    val item = payload as Recipe
                    self.onItemClickListener.invoke(item)
                }
            }
            3 -> {
                (target as OnBoardingActivity).let { self ->
                    val binding = payload as HeadlineBinding
                    // The binding root is cast to CoordinatorLayout for runOnline, and
                    // startAuthentication is passed as its block rather than called directly.
                    runOnline(self, binding.root as CoordinatorLayout) {
                        self.startAuthentication()
                    }
                }
            }
            4 -> {
                (target as WalletAdapter).let { self ->
                    val voucherItem = payload as CadoVoucherWallet
                    // The voucher goes to the adapter's listener rather than to a lambda field.
                    self.listener.onVoucherClick(voucherItem)
                }
            }
            5 -> {
                (target as MarketingContentView).let { self ->
                    val item = payload as BimpliContributionItem
                    // Navigates from the view with the contribution item wrapped in
                    // MarketingArticleFragmentArgs.
                    self.findNavController().navigate(
                        R.id.navigation_news_bimpli_marketing_article_details,
                        MarketingArticleFragmentArgs(item).toBundle()
                    )
                }
            }
            6 -> {
                (target as CseHitAdapter).let { self ->
                    val item = payload as CseHit
                    // Kinds 6 and 7 both hand the payload to an onItemClick callback, each with
                    // its own item type.
                    self.onItemClick.invoke(item)
                }
            }
            7 -> {
                (target as NotificationAdapter).let { self ->
                    val item = payload as Notification
                    self.onItemClick.invoke(item)
                }
            }
            8 -> {
                (target as OpinionContactBottomSheetFragment).let { self ->
                    val binding = payload as ScrollContentBinding
                    // Sends the field's current text, converted with toString, together with a
                    // fixed subject string.
                    self.opinionViewModel.sendMessage(
                        (binding.inputField as TextInputEditText).text.toString(),
                        "Enqu\u00eate satisfaction"
                    )
                }
            }
            else -> {
                (target as EquipmentCardsAdapter).let { self ->
                    val item = payload as EquipmentCard
                    // This branch is reached for every unmatched kind, so target must then be an
                    // EquipmentCardsAdapter.
                    self.onCadoDetailsClick.invoke(item)
                }
            }
        }
    }
}
