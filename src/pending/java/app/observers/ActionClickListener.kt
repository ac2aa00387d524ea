/*
 * Handles view clicks for many screens with one listener class: ACTION_ID picks a branch in
 * onClick, and target is cast to the type that branch expects. Each branch then navigates,
 * dismisses a sheet, updates a view model or starts a repository call. Pairing an ID with the
 * wrong target type is not caught at construction; the cast throws ClassCastException only when
 * the view is clicked. Branches that load data build a reactive chain from a repository call and a
 * wrapper function, then pass it, tagged with an action value, to the view model's load or
 * execute. No state is kept between clicks, so every click reads the target's current fields
 * afresh.
 */
package app.observers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.adapters.FunctionAdapter
import app.benefits.MappedFunction
import app.benefits.OpinionTriggerFlow
import app.benefits.PhysicalCardRequest
import app.benefits.navigation.OnBoardingFragment
import app.binding.CardBinding
import cardmanagement.CardPublisher
import cardmanagement.CardViewModel
import ui.cadocard.CadoCardManagerFragment
import app.handlers.ResultHandler
import jaltebex.scroll.NewsHeadlinesFragment
import app.listeners2.CardLoadedHandler
import app.listeners2.CardsViewModel
import app.opinion.OpinionViewModel
import app.physicalcard.PhysicalCardViewModel
import app.physicalcard.RequestErrorLogger
import app.pincode.navigation.PinCodePhoneNumberPasswordFragmentArgs
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds
import app.wrappers.FunctionWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import completables.ObservedCompletable
import contactsubject.ContactSubject
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAddCardBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationResultFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingErrorFragment
import fr.telrador.benefits.ui.jaltebex.donation.DonationConfirmationFragment
import fr.telrador.benefits.ui.jaltebex.ecard.JaltebexEcardWelcomeFragment
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment
import fr.telrador.benefits.ui.authentication.CreateAccountActivity
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment
import fr.telrador.benefits.ui.cado.spend.CadoSpendWalletBottomSheetFragment
import fr.telrador.benefits.ui.card.block.BimpliCardBlockBottomSheetFragment
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardFragment
import fr.telrador.benefits.ui.card.pincode.PinCodeOnBoardingBottomSheetFragment
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberExpiredFragment
import fr.telrador.benefits.ui.card.wallet.WalletResultFragment
import fr.telrador.benefits.ui.cardmanager.v2.CardManagerV2Fragment
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.mobility.MobilityHubFragment
import fr.telrador.benefits.ui.offline.OfflineFragment
import fr.telrador.benefits.ui.opinion.OpinionRequestBottomSheetFragment
import fr.telrador.benefits.ui.profile.ProfileFragment
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment
import functions.NoOps
import java.io.Serializable
import singles.FlatMappedSingle
import singles.MappedSingle
import sources.MappedSource

/**
 * Pairs a branch number with the object that branch acts on. Any ID not matched by 0 to 28,
 * negative values included, falls to the else branch, which expects an AlertsFragment.
 */
class ActionClickListener(
    @JvmField val ACTION_ID: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * The clicked view v is never read, so the listener behaves the same for whichever view it is
     * set on.
     */
    override fun onClick(v: View?) {
        when (ACTION_ID) {
            0 -> {
                // The screen's own isBlocking argument is passed on under the key isBlocking, the
                // same key both argument classes read in fromBundle, so the flag carries over to
                // the web view destination.
                val nav = this.target as BimpliAddProductFragment
                nav.findNavController().navigate(ResourceIds.navigation_bimpli_add_telbetra_webview,
                    Bundle().apply { putBoolean("isBlocking", nav.args.isBlocking) }, null)
            }
            1 -> {
                val fragment = this.target as DortaVexAddCardBottomSheetFragment
                fragment.dismiss()
            }
            2 -> {
                val fragment = this.target as DortaVexAmountCreationResultFragment
                fragment.finishFlow()
            }
            3 -> {
                val fragment = this.target as DortaVexContactFragment
                // Navigation happens only when addCardEnabled reports valid; otherwise the click
                // does nothing, and this branch gives no feedback.
                if (fragment.viewModel.addCardEnabled.isValid()) {
                    fragment.findNavController().navigate(ResourceIds.action_bimpli_plus_contact_to_add_card, null, null)
                }
            }
            4 -> {
                val fragment = this.target as DortaVexParametersFragment
                // There are three outcomes. Eligible with the V2 flag on opens the closing screen
                // and passes the current month's available balance as the float amount. Eligible
                // with the flag off opens the contact form. Ineligible opens the ineligible
                // screen.
                if (fragment.dortaVexCard.accountDeletionEligible) {
                    if (fragment.remoteConfigManager.isEnabled(FeatureFlag.BIMPLI_PLUS_CLOSING_FORM_V2)) {
                        fragment.findNavController().navigate(ResourceIds.action_bimpli_plus_param_to_closing, Bundle().apply {
                            putFloat("amount", fragment.dortaVexCard.currentMonthAvailableBalance)
                        }, null)
                    } else {
                        // The subject is written before navigating, so it is already held in
                        // mutableUiState when the contact form destination opens.
                        fragment.contactViewModel.mutableUiState.setValue(ContactSubject.CLOSE_JALTEBEX_PLUS)
                        fragment.findNavController().navigate(ResourceIds.action_bimpli_plus_param_to_contact_form, Bundle().apply {
                            // successMessage carries a string resource id, not text.
                            putInt("successMessage", StringIds.opinion_form_success)
                        }, null)
                    }
                } else {
                    fragment.findNavController().navigate(ResourceIds.action_bimpli_plus_param_to_closing_ineligible, null, null)
                }
            }
            5 -> {
                val fragment = this.target as DortaVexClosingErrorFragment
                // This follows the same subject-then-navigate order as the flag-off closing path
                // of case 4.
                fragment.contactViewModel.mutableUiState.setValue(ContactSubject.CLOSE_JALTEBEX_PLUS)
                fragment.findNavController().navigate(ResourceIds.action_bimpli_plus_closing_error_to_contact_form, Bundle().apply {
                    putInt("successMessage", StringIds.opinion_form_success)
                }, null)
            }
            6 -> {
                val fragment = this.target as DonationConfirmationFragment
                // With ACTIVATE_OTP on, the click does not submit the donation; it only opens the
                // phone-number password step. With the flag off, submitDonation runs directly.
                if (fragment.remoteConfigManager.isEnabled(FeatureFlag.ACTIVATE_OTP)) {
                    fragment.findNavController().navigate(ResourceIds.navigation_donation_phone_number_password, null, null)
                } else {
                    fragment.submitDonation()
                }
            }
            7 -> {
                val fragment = this.target as JaltebexEcardWelcomeFragment
                // The welcome screen is popped before the hub is pushed, so it is no longer on the
                // back stack beneath the hub.
                fragment.findNavController().navigateUp()
                fragment.findNavController().navigate(ResourceIds.navigation_jaltebex_hub, null, null)
            }
            8 -> {
                val fragment = this.target as JaltebexHubFragment
                fragment.findNavController().navigate(ResourceIds.action_jaltebex_hub_to_donation_association, null, null)
            }
            9 -> {
                val fragment = this.target as JalviliaHomeFragment
                fragment.findNavController().navigate(ResourceIds.navigation_jalvilia_tutorial, null, null)
            }
            10 -> {
                val fragment = this.target as CreateAccountActivity
                // Here the target is an activity, not a fragment, and the deep link is named by a
                // fixed string.
                fragment.openDeepLink("comiteo")
            }
            11 -> {
                val fragment = this.target as CadoHubFragment
                fragment.navigateToFaq()
            }
            12 -> {
                val fragment = this.target as CadoSpendWalletBottomSheetFragment
                fragment.dismiss()
            }
            13 -> {
                val fragment = this.target as BimpliCardBlockBottomSheetFragment
                // One of two card view models is chosen by isCadoV2Enabled. Each one gets the card
                // list from its own repository, maps it through a different handler and tags it
                // with its own block action.
                if (fragment.isCadoV2Enabled) {
                    val viewModel = fragment.cardsViewModel
                    viewModel.load(
                        MappedSingle(viewModel.cardRepository.getCards(), FunctionAdapter(11, CardLoadedHandler(viewModel))),
                        CardsViewModel.CardAction.BLOCK_NIT_CARD
                    )
                } else {
                    val viewModel = fragment.blockViewModel
                    viewModel.load(
                        MappedSingle(viewModel.cardRepository.getCards(), MappedFunction(29, CardPublisher(viewModel))),
                        CardViewModel.CardAction.BLOCK_CARD
                    )
                }
                // The sheet is dismissed as soon as load returns, without waiting for the block to
                // complete.
                fragment.dismiss()
            }
            14 -> {
                val fragment = this.target as CardBinding
                // expand is true when the list is already visible, and in that case this click
                // collapses it. For example, with the list GONE, expand is false, so the arrow
                // rotates to 180 degrees and the list becomes visible.
                val expand = fragment.rvItems.visibility == View.VISIBLE
                if (!expand) {
                    // A delayed transition begins only when the list is opening, so showing it
                    // animates while hiding it takes effect at once.
                    TransitionManager.beginDelayedTransition(fragment.root, null)
                }
                // The rotation is an absolute angle, so repeated clicks switch between 0 and 180
                // degrees over 300 ms instead of adding up.
                fragment.firstCard.animate()
                    .rotation(if (expand) 0f else 180f)
                    .setDuration(300)
                    .start()
                fragment.rvItems.visibility = if (!expand) View.VISIBLE else View.GONE
            }
            15 -> {
                val fragment = this.target as RequestPhysicalCardFragment
                val viewModel = fragment.physicalCardViewModel
                // This requires addressViewModel.address to hold a value when the click happens;
                // if it is null, the !! throws NullPointerException.
                val address = fragment.addressViewModel.address.value!!
                val repository = viewModel.repository
                // Loads the account, then sends the physical card request for the chosen address
                val request = FlatMappedSingle(
                    repository.loadAccount(),
                    FunctionWrapper(10, PhysicalCardRequest(repository, address))
                ).runOn(repository.scheduler)
                // The chain, set to run on the repository's scheduler, is wrapped with a
                // ResultHandler over RequestErrorLogger.instance and two NO_OP functions, then
                // handed to execute under REQUEST_PHYSICAL_CARD.
                viewModel.execute(
                    ObservedCompletable(request, ResultHandler(4, RequestErrorLogger.instance), NoOps.NO_OP, NoOps.NO_OP),
                    PhysicalCardViewModel.PhysicalCardAction.REQUEST_PHYSICAL_CARD
                )
            }
            16 -> {
                val fragment = this.target as PinCodeOnBoardingBottomSheetFragment
                // No navigation happens here; moving to the next step is left to cardViewModel.
                fragment.cardViewModel.loadNextStep()
            }
            17 -> {
                val fragment = this.target as PinCodePhoneNumberExpiredFragment
                // The incoming startDestinationId is kept and showBackArrow is forced to false;
                // toBundle produces the bundle keys.
                fragment.findNavController().navigate(ResourceIds.action_pin_code_expired_jaltebex_password,
                    PinCodePhoneNumberPasswordFragmentArgs(fragment.args.startDestinationId, showBackArrow = false).toBundle(),
                    null)
            }
            18 -> {
                val fragment = this.target as WalletResultFragment
                // The refresh is requested before the pop, and the pop follows as soon as
                // refreshCardInfo returns.
                fragment.quadaTiaViewModel.refreshCardInfo()
                fragment.findNavController().navigateUp()
            }
            19 -> {
                val fragment = this.target as CardManagerV2Fragment
                fragment.findNavController().navigate(ResourceIds.action_card_manager_v2_to_add_product, null, null)
            }
            20 -> {
                val fragment = this.target as CadoCardManagerFragment
                val navController = fragment.findNavController()
                val cadoCard = fragment.cadoCard
                val bundle = Bundle()
                // How cadoCard is stored depends on CadoCardWallet's type, checked at run time:
                // Parcelable first, then Serializable, and otherwise
                // UnsupportedOperationException. For example, if the class implements both
                // interfaces, the Parcelable path is taken.
                if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                    bundle.putParcelable("cadoCard", cadoCard)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                        throw UnsupportedOperationException(
                            CadoCardWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("cadoCard", cadoCard as Serializable)
                }
                navController.navigate(ResourceIds.action_card_manager_v2_to_card_block, bundle, null)
            }
            21 -> {
                val fragment = this.target as OnBoardingFragment
                // Finishing onboarding is left entirely to the fragment.
                fragment.onFinishOnboarding()
            }
            22 -> {
                val fragment = this.target as BenefitsNavigationActivity
                // The activity's bottom sheet is hidden by setting the state on its behavior.
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            23 -> {
                // This is a generic branch for any no-argument lambda. Because of erasure, the
                // cast checks only that target is a Function0, so a target that is not a function
                // fails here.
                val fragment = this.target as () -> Unit
                fragment.invoke()
            }
            24 -> {
                val fragment = this.target as MobilityHubFragment
                // isFromDashboard is set to false for onboarding opened from this screen.
                fragment.findNavController().navigate(ResourceIds.action_mobility_onboard,
                    Bundle().apply { putBoolean("isFromDashboard", false) },
                    null)
            }
            25 -> {
                val fragment = this.target as NewsHeadlinesFragment
                // Only selectedTab changes, to index 2; nothing is navigated here.
                fragment.newsViewModel.selectedTab.select(2)
            }
            26 -> {
                val fragment = this.target as OfflineFragment
                fragment.findNavController().navigateUp()
            }
            27 -> {
                val fragment = this.target as OpinionRequestBottomSheetFragment
                val viewModel = fragment.viewModel
                val repository = viewModel.repository
                // The save chain is started on the repository's scheduler, and the destination is
                // then set to STORE straight away, without waiting for the save to finish.
                viewModel.execute(
                    MappedSource(repository.loadTriggers(), MappedFunction(17, OpinionTriggerFlow(repository)))
                        .runOn(repository.scheduler),
                    OpinionViewModel.OpinionAction.SAVE_OPINION
                )
                viewModel.mutableDestination.setValue(OpinionViewModel.OpinionDestination.STORE)
            }
            28 -> {
                val fragment = this.target as ProfileFragment
                // The history title is passed as a string resource id, together with false for the
                // second parameter.
                fragment.navigateToProviders(StringIds.profile_my_product_history, false)
            }
            else -> {
                // This branch handles every ID not listed above. cadoLink must be non-null, or the
                // !! throws NullPointerException.
                val fragment = this.target as AlertsFragment
                fragment.cadoLink!!.invoke()
            }
        }
    }
}
