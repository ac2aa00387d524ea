/*
 * Routes one shared View.OnClickListener to many screens. Each instance pairs an integer kind with
 * a target object, and onClick casts the target to the screen type that kind expects, then runs
 * that screen's action. Most branches navigate through the target's NavController, open an FAQ or
 * a custom tab, or hand the work to the target's view model; a few build repository requests
 * first. The instance holds no state beyond its two constructor values, so one class serves every
 * listed screen as long as each kind is paired with a target of the matching type.
 */
package app.clicks

import addcard.AddCardSuccessHandler
import addcard.BimpliPlusAddCardViewModel
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import android.view.View
import ui.cadocard.CadoCardManagerFragment
import cardblock.DialogClickHandler
import com.google.android.material.textfield.TextInputEditText
import app.ui.components.SelectableChip
import app.benefits.EmployeeProductLookup
import app.benefits.MappedFunction
import app.cse.news.NewsCseFragment
import fr.telrador.benefits.R
import fr.telrador.benefits.common.model.telrador.PatchEmployeeContactsBody
import fr.telrador.benefits.common.model.telrador.PatchUserContact
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAddCardBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexMaxAmountBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingConfirmationFragment
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment
import fr.telrador.benefits.ui.jaltebex.liberteplus.LibertePlusFragment
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionInfoBottomSheetFragment
import fr.telrador.benefits.ui.jalvilia.tutorial.JalviliaTutorialFragment
import fr.telrador.benefits.ui.authentication.CreateAccountActivity
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentBottomSheetFragment
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardFragment
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberBottomSheetFragment
import fr.telrador.benefits.ui.card.wallet.WalletResultFragment
import fr.telrador.benefits.ui.card.wallet.WalletWelcomeFragment
import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment
import fr.telrador.benefits.ui.common.tools.checkIntentAndStartExternalApp
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import fr.telrador.benefits.ui.common.view.BimpliCardView
import fr.telrador.benefits.ui.dashboard.view.DashboardJaltebexBalanceView
import fr.telrador.benefits.ui.mobility.MobilityHubFragment
import fr.telrador.benefits.ui.opinion.OpinionContactBottomSheetFragment
import fr.telrador.benefits.ui.profile.ProfileFragment
import fr.telrador.benefits.ui.profile.about.AboutFragment
import auth.FunctionWrapper
import jaltebex.scroll.NewsHeadlinesFragment
import hh.c_2
import hh.d_2
import hh.i_2
import app.benefits.navigation.OnBoardingFragment
import ui.security.PhoneNumberViewModel

/** Shared click listener: [kind] selects which action runs on [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The View argument is ignored, so the action depends only on kind and target. Each branch
     * casts the target without a check, so a kind paired with a target of another type throws
     * ClassCastException when clicked. Any kind outside 0 to 28 falls to the else branch, which
     * treats the target as AboutFragment: kind 29 and kind -1 both run the about navigation.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> with(target as SearchBarFragment) {
                // When the search field is absent the click does nothing. Otherwise the text is
                // cleared first, so searchField runs with the field already empty.
                searchEditText?.let {
                    it.text?.clear()
                    searchField()
                }
            }

            1 -> with(target as BimpliAddProductFragment) {
                // The lock flag from the fragment's arguments is forwarded under the key
                // isBlocking, so the destination must read it by that name, not by isLocked.
                val isLocked = args.isLocked
                findNavController().navigate(
                    R.id.navigation_bimpli_add_comiteo_webview,
                    bundleOf("isBlocking" to isLocked)
                )
            }

            2 -> with(target as DortaVexAddCardBottomSheetFragment) {
                val addCardViewModel = viewModel
                // When build yields null, no request is sent, but l() below still runs.
                val body: PatchEmployeeContactsBody? = addCardViewModel.employeeContacts.build()
                if (body != null) {
                    // The contacts patch is combined through b with the activation request for
                    // SUPPLEMENTARYPAYMENT. The combined value is later joined with the product
                    // lookup in c_2.
                    val patchContacts = addCardViewModel.contactsRepository.patchEmployeeContacts(body)
                        .b(addCardViewModel.productRepository.activateProduct("SUPPLEMENTARYPAYMENT"))
                    val repository = addCardViewModel.contactsRepository
                    val productId = ProductId.APZ
                    // The request chain is built step by step. The fetched products are paired
                    // with an EmployeeProductLookup for ProductId.APZ and passed through j with
                    // the repository's scheduler. The result is joined with the contacts patch,
                    // then wrapped with AddCardSuccessHandler. runRequest receives the final
                    // value, tagged GO_TO_NEXT_STEP.
                    val products = repository.api.fetchProducts()
                    val lookup = EmployeeProductLookup(repository, productId)
                    val lookupFunction = FunctionWrapper(13, lookup)
                    val scheduled = i_2(products, lookupFunction).j(repository.scheduler)
                    val afterPatch = c_2(scheduled, patchContacts)
                    val onSuccess = AddCardSuccessHandler(addCardViewModel)
                    val onSuccessFunction = MappedFunction(24, onSuccess)
                    addCardViewModel.runRequest(
                        d_2(afterPatch, onSuccessFunction),
                        BimpliPlusAddCardViewModel.Action.GO_TO_NEXT_STEP
                    )
                }
                // l() is called on every click of this branch, whether or not a request body was
                // built.
                l()
            }

            3 -> with(target as DortaVexMaxAmountBottomSheetFragment) {
                navigateToFaq()
            }

            4 -> with(target as DortaVexParametersFragment) {
                findNavController().navigate(R.id.action_bimpli_plus_param_to_max_amount)
            }

            5 -> with(target as DortaVexClosingConfirmationFragment) {
                navigateToHub()
            }

            6 -> with(target as JaltebexHubFragment) {
                findNavController().navigate(R.id.action_jaltebex_hub_to_donation_association)
            }

            7 -> with(target as LibertePlusFragment) {
                // runOnline wraps the rate update. The this@with label makes viewModel resolve
                // against the fragment rather than against any receiver inside the lambda.
                runOnline { this@with.viewModel.updateRate() }
            }

            8 -> with(target as JalviliaQuestionInfoBottomSheetFragment) {
                l()
            }

            9 -> with(target as JalviliaTutorialFragment) {
                navigateToHome()
            }

            10 -> with(target as CreateAccountActivity) {
                openDeepLink("cado")
            }

            11 -> with(target as BimpliCardBlockPermanentBottomSheetFragment) {
                // isEcard from this sheet's arguments is forwarded unchanged, under the same key,
                // to the card block destination.
                val isEcard = args.isEcard
                findNavController().navigate(
                    R.id.action_bimpli_card_block_permanent_bottom_sheet_to_card_block,
                    bundleOf("isEcard" to isEcard)
                )
            }

            12 -> with(target as BimpliCardBlockPermanentFragment) {
                // The confirmation dialog is shown only when a current card exists; with no card
                // the click does nothing. The confirm choice is handled by a DialogClickHandler
                // built with this fragment and kind 0.
                if (viewModel.card.current() != null) {
                    showMaterialDialog(
                        requireContext(),
                        R.string.mycard_block_permanent_block_confirm_message,
                        R.string.mycard_block_permanent_block_confirm_button,
                        false,
                        null,
                        DialogClickHandler(this, 0),
                        R.string.global_cancel
                    )
                }

            }

            13 -> with(target as RequestPhysicalCardFragment) {
                findNavController().navigate(R.id.navigation_jaltebex_address)
            }

            14 -> with(target as PinCodePhoneNumberBottomSheetFragment) {
                val phoneViewModel = viewModel
                // The text is read before the validity check. sectionOne is cast to
                // TextInputEditText, so a binding whose sectionOne has another type throws here.
                val phoneNumber = (binding.sectionOne as TextInputEditText).text.toString()
                // Only a value of exactly true passes; false or a null value skips saving. The
                // number is trimmed before it enters the form, so " 123 " is stored as "123".
                if (phoneViewModel.isPhoneNumberValid.value == true) {
                    phoneViewModel.contactsForm.phoneNumber.update(phoneNumber.trim())
                    // If the form builds no contacts (null), no request is made. Otherwise the
                    // patch runs, tagged SAVE_PHONE_NUMBER.
                    val contacts: Array<PatchUserContact>? = phoneViewModel.contactsForm.build()
                    if (contacts != null) {
                        phoneViewModel.execute(
                            phoneViewModel.repository.patchUserContacts(contacts),
                            PhoneNumberViewModel.Action.SAVE_PHONE_NUMBER
                        )
                    }
                }
            }

            15 -> with(target as WalletResultFragment) {
                // The coordinator layout is passed to the helper together with the package name.
                // The !! on packageAppName turns a missing argument into an exception before any
                // launch is attempted.
                val layout = requireViewProviders().coordinatorLayout()
                checkIntentAndStartExternalApp(
                    args.packageAppName!!,
                    layout
                )
            }

            16 -> with(target as WalletWelcomeFragment) {
                findNavController().navigate(R.id.action_wallet_welcome_to_ask_numbers_card)
            }

            17 -> with(target as GoogleWalletInAppBottomSheetFragment) {
                l()
            }

            18 -> with(target as CardManagerFragment) {
                // There are four outcomes. With no card, nothing happens. A virtual card with no
                // wallet card loaded navigates to the card-number request screen, and with one
                // loaded it starts the wallet flow. A non-virtual card goes to
                // constraintBlockClick.
                card?.let {
                    if (it.isVirtualCard) {
                        if (viewModelWallet.card.value == null) {
                            findNavController().navigate(R.id.action_card_manager_to_ask_numbers_card)
                        } else {
                            viewModelWallet.onWalletClick()
                        }
                    } else {
                        viewModelCard.constraintBlockClick()
                    }
                }
            }

            19 -> with(target as CadoCardManagerFragment) {
                navigateToFaq()
            }

            20 -> with(target as OnBoardingFragment) {
                onFinishOnboarding()
            }

            21 -> with(target as BimpliCardView) {
                clickCardNumberCopy()
            }

            22 -> with(target as SelectableChip) {
                updateStyle()
            }

            23 -> with(target as DashboardJaltebexBalanceView) {
                // The retry fires only when a listener has been set; otherwise the click is
                // ignored.
                dashboardBalanceViewOnClickListener?.onRetry()
            }

            24 -> with(target as MobilityHubFragment) {
                navigateToCustomTab("https://www.benefits-app.example/mobility-hub/")
            }

            25 -> with(target as NewsCseFragment) {
                findNavController().navigate(R.id.action_news_cse_filters)
            }

            26 -> with(target as NewsHeadlinesFragment) {
                // The index 1 is passed as-is to the menu selection of the equipment view model.
                equipmentViewModel.menuSelection.onMenuItemSelect(1)
            }

            27 -> with(target as OpinionContactBottomSheetFragment) {
                // user.value must be set before this click, because the !! throws otherwise. Users
                // with hasApz get the apz FAQ section, and every other user gets mob.
                val hasApz = userViewModel.user.value!!.hasApz
                navigateToFaq(if (hasApz) "apz" else "mob")
            }

            28 -> with(target as ProfileFragment) {
                navigateToProviders(R.string.profile_my_orders, true)
            }

            else -> with(target as AboutFragment) {
                // Because this is the else branch, this navigation also runs for every unlisted
                // kind, not only for AboutFragment's intended value.
                findNavController().navigate(R.id.action_profile_to_profile_about_to_cgu_products)
            }
        }
    }

}
