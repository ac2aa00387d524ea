/*
 * Routes a view click to one of many screen-specific actions chosen by an integer code, so one
 * listener class can serve many screens. Each instance holds the code and an owner object, and
 * onClick casts the owner to the type that code expects before running that action against it. The
 * actions are mostly navigation, form validation, date pickers or pager moves. The code and owner
 * must be paired correctly at construction: a mismatched owner fails with a ClassCastException on
 * the first click, not when the listener is built. Any code not matched from 1 to 28 falls to the
 * else branch, which expects an OpinionRequestBottomSheetFragment.
 */
package app.clicks2

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.R
import app.binding.CseFilterBinding
import app.dortavex.closing.CloseResultObserver
import app.dortavex.closing.ClosingViewModel
import app.clicks.ClickableItem
import app.employee.DortaVexWebViewFragmentArgs
import app.employee.ConsumerAdapter
import app.employee.PositiveButtonListener
import app.navargs.CadoTransactionsFragmentArgs
import app.navigation.FragmentExtensions
import app.product.HubFragment
import app.reactive.CallbackSingle
import app.wallet.WalletCardAdapter
import cardblock.DialogClickHandler
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.h0_2
import fr.telrador.benefits.common.model.telrador.DortaVexClosingForm
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountUpdateBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexTeasingFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v1.DortaVexContactFormBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingFragment
import fr.telrador.benefits.ui.jaltebex.donation.DonationResultFragment
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionFragment
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment
import fr.telrador.benefits.ui.jalvilia.recipeslist.JalviliaRecipesFragment
import fr.telrador.benefits.ui.jalvilia.tutorial.JalviliaTutorialFragment
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment
import fr.telrador.benefits.ui.cado.spend.CadoSpendWalletBottomSheetFragment
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.card.details.BimpliCardDetailsBottomSheetFragmentBottomSheetFragment
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardFragment
import fr.telrador.benefits.ui.cgu.CagnotteGcuBottomSheetFragment
import fr.telrador.benefits.ui.common.address.JaltebexAddressBottomSheetFragment
import fr.telrador.benefits.ui.common.tools.checkIntentAndStartExternalApp
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.common.tools.requireViewProviders
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import fr.telrador.benefits.ui.dashboard.DashboardFragment
import fr.telrador.benefits.ui.dashboard.ECardManufacturingInfoBottomSheetFragment
import fr.telrador.benefits.ui.opinion.OpinionRequestBottomSheetFragment
import java.util.Calendar

/**
 * The owner is typed Any so one class can carry every kind of receiver; its real type is known
 * only through the action code.
 */
class ClickDispatcher(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {
    /**
     * The clicked view v is never read, so the result depends only on action and owner, and one
     * instance can be attached to several views.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Code 1 hands the click to the owner's own handleClick, so any ClickableItem
            // implementation works here.
            1 -> (owner as ClickableItem).handleClick()

            2 -> {
                with(owner as BimpliAddProductFragment) {
                    logout(false)
                }
            }

            3 -> with(owner as DortaVexAmountCreationFragment) {
                // Opens the web view destination with the supplementary payment id from this
                // fragment's nav args and a second argument fixed at 0.
                FragmentExtensions.findNavController(this).navigate(
                    R.id.navigation_bimpli_plus_webview,
                    DortaVexWebViewFragmentArgs(
                        navArgs.supplementaryPaymentId,
                        0
                    ).toBundle(),
                    null
                )
            }

            4 -> with(owner as DortaVexAmountUpdateBottomSheetFragment) {
                navigateToFaq()
            }

            5 -> with(owner as DortaVexContactFragment) {
                // Builds a date picker and registers a PositiveButtonListener with first argument
                // 0 around this fragment's DateSelectedHandler; code 18 uses the same listener
                // class with 1.
                MaterialDatePicker.Builder(h0_2())
                    .build()
                    .apply {
                        addOnPositiveButtonClickListener(
                            PositiveButtonListener(0, DortaVexContactFragment.DateSelectedHandler(this@with))
                        )
                        // The picker is shown on the activity's fragment manager rather than this
                        // fragment's child manager, with no tag.
                        show(this@with.requireActivity().supportFragmentManager, null)
                    }
            }

            6 -> with(owner as DortaVexTeasingFragment) {
                navigateToFaq()
            }

            7 -> {
                with(owner as DortaVexContactFormBottomSheetFragment) {
                    // The keyboard is hidden before validating, whether or not validation then
                    // succeeds.
                    hideKeyboard()
                    // A null result from validate ends the click with nothing sent and no
                    // navigation.
                    val message: String? = viewModel.validatorBuilder.validate() as String?
                    message?.let {
                        // A null contactFormType also stops here even when the message is valid,
                        // because the subject string resource comes from it.
                        contactFormType?.let {
                            val subject: String = getString(it.subject)
                            sharedViewModel.sendMessage(message, subject)
                            FragmentExtensions.findNavController(this).navigate(
                                R.id.action_bimpli_plus_contact_form_to_user_profile,
                                Bundle().apply {
                                    // The profile destination receives the success message id from
                                    // this fragment's nav args plus contactMode set to true.
                                    putInt("successMessage", navArgs.successMessage)
                                    putBoolean("contactMode", true)
                                },
                                null
                            )
                        }
                    }
                }
            }

            8 -> {
                with(owner as DortaVexClosingFragment) {
                    hideKeyboard()
                    val closingViewModel = viewModel
                    // A null form from validation skips the closing request entirely.
                    val form = closingViewModel.formValidatorBuilder.validate() as DortaVexClosingForm?
                    if (form != null) {
                        // The request is created from the form's BIC and IBAN, then run through
                        // execute inside a CallbackSingle whose result goes to a
                        // CloseResultObserver on the same view model, tagged with the CLOSE
                        // action.
                        val closeRequest = closingViewModel.employeeRepository.verifyBankDetailsAndClose(form.bic, form.iban)
                        closingViewModel.execute(
                            CallbackSingle(closeRequest, ConsumerAdapter(1, CloseResultObserver(closingViewModel))),
                            ClosingViewModel.ClosingAction.CLOSE
                        )
                    }
                }
            }

            9 -> with(owner as DonationResultFragment) {
                FragmentExtensions.findNavController(this).navigate(R.id.action_jaltebex_donation_result_to_account, null, null)
            }

            10 -> with(owner as JaltebexHubFragment) {
                FragmentExtensions.findNavController(this).navigate(R.id.action_jaltebex_hub_to_liberte_plus, null, null)
            }

            11 -> with(owner as JalviliaHomeFragment) {
                // Opens the merchants list with shouldFilterSupermarkets set to true; code 23
                // opens the same destination with no arguments.
                FragmentExtensions.findNavController(this).navigate(
                    R.id.navigation_jaltebex_merchants,
                    Bundle().apply { putBoolean("shouldFilterSupermarkets", true) },
                    null
                )
            }

            12 -> {
                with(owner as JalviliaQuestionFragment) {
                    // On the first question, back leaves the screen; otherwise it drops the last
                    // entry of nextQuestions and moves the pager back one page.
                    if (viewPager.currentItem == 0) {
                        FragmentExtensions.findNavController(this).navigateUp()
                    } else {
                        // Example: with four entries, index 3 is removed, f receives 2 and 1, and
                        // the new last entry at index 2 supplies currentQuestionId and the
                        // multiple-choice flag.
                        nextQuestions.removeAt(nextQuestions.size - 1)
                        adapter.mObservable.f(nextQuestions.size - 1, 1)
                        // The entry that is now last must have a nextQuestion, or the non-null
                        // assertion throws.
                        currentQuestionId = nextQuestions[nextQuestions.size - 1].nextQuestion?.id!!
                        viewPager.currentItem = viewPager.currentItem - 1
                        viewPager.currentItem = viewPager.currentItem
                        isCurrentQuestionIsMultipleChoiceFirstQuestion = nextQuestions[nextQuestions.size - 1].isMultipleChoice
                        // The multiple-choice button layout is shown only when the question now
                        // current is multiple choice.
                        binding.jalviliaMultipleChoiceButtonLayout.isVisible = isCurrentQuestionIsMultipleChoiceFirstQuestion
                        binding.jalviliaQuestionScrollview.g(View.FOCUS_UP)
                    }
                }
            }

            13 -> {
                with(owner as JalviliaRecipeDetailsFragment) {
                    // Before popping, c is called with true and "returnToHome" on the previous
                    // entry's savedStateHandle; with no previous entry that call is skipped, but
                    // the pop still runs.
                    FragmentExtensions.findNavController(this).previousBackStackEntry?.savedStateHandle?.c(true, "returnToHome")
                    FragmentExtensions.findNavController(this).popBackStack()
                }
            }

            14 -> {
                with(owner as JalviliaRecipesFragment) {
                    // An empty recipes list makes the click do nothing; otherwise the first
                    // recipe's id is requested with the question and response ids from nav args.
                    recipes.firstOrNull()?.let {
                        viewModel.requestRecipesById(recipes.first().recipe.id, navArgs.recipeList.questionId, navArgs.recipeList.responseId)
                    }
                }
            }

            15 -> {
                with(owner as JalviliaTutorialFragment) {
                    val pager = viewPager
                    var newPage = 0
                    // Steps back one tutorial page with a floor of 0. From page 2 it sets and
                    // stores 1; on page 0 the pager is set to 0 and currentPage is left unchanged.
                    if (currentPage > 0) {
                        newPage = currentPage - 1
                        currentPage = newPage
                    }
                    pager.currentItem = newPage
                }
            }

            16 -> with(owner as CadoHubFragment) {
                // Passes the cado card from this hub's nav args on to the transactions screen.
                FragmentExtensions.findNavController(this).navigate(
                    R.id.navigation_cado_transactions,
                    CadoTransactionsFragmentArgs(navArgs.cadoCard).toBundle(),
                    null
                )
            }

            17 -> {
                with(owner as CadoSpendWalletBottomSheetFragment) {
                    // Tries to open an external app by a fixed package name through the launcher
                    // from the view providers, then calls l whatever that attempt returns.
                    checkIntentAndStartExternalApp(
                        "com.samsung.android.spay",
                        requireViewProviders(this).externalAppLauncher()
                    )
                    l()
                }
            }

            18 -> {
                with(owner as JaltebexCardMigrationFragment) {
                    // The constraint start is the current moment, read at click time.
                    val constraintsBuilder = CalendarConstraints.Builder().apply {
                        setStart(Calendar.getInstance().timeInMillis)
                    }

                    val picker = MaterialDatePicker.Builder(h0_2())
                        .setCalendarConstraints(constraintsBuilder.build())
                        .build()

                    picker.apply {
                        // Follows the same picker pattern as code 5, but with constraints and
                        // PositiveButtonListener first argument 1 around this fragment's
                        // DateSelectionListener.
                        addOnPositiveButtonClickListener(
                            PositiveButtonListener(1, JaltebexCardMigrationFragment.DateSelectionListener(this@with))
                        )
                        show(this@with.requireActivity().supportFragmentManager, null)
                    }
                }
            }

            // Codes 19, 21 and 27 each only call the owner's l.
            19 -> with(owner as BimpliCardDetailsBottomSheetFragmentBottomSheetFragment) {
                l()
            }

            20 -> {
                // The bare cast smart-casts owner for the next line, so a wrong type throws here.
                owner as RequestPhysicalCardFragment
                FragmentExtensions.findNavController(owner).navigate(R.id.navigation_jaltebex_address, null, null)
            }

            21 -> with(owner as CagnotteGcuBottomSheetFragment) {
                l()
            }

            22 -> {
                with(owner as JaltebexAddressBottomSheetFragment) {
                    if (showNameField) {
                        // Both validators run before the check, so an invalid name does not skip
                        // address validation. Each result is non-null only when its validation
                        // passed and its setter ran, and navigateUp needs both.
                        val name: Unit? = viewModel.nameFormValidatorBuilder.validate()?.let { viewModel.setName(it) }
                        val address: Unit? = viewModel.addressFormValidatorBuilder.validate()?.let { viewModel.setAddress(it) }
                        if (name != null && address != null) FragmentExtensions.findNavController(this).navigateUp()
                    } else {
                        // Without the name field, a valid address opens a confirmation dialog
                        // whose positive button goes to DialogClickHandler with this fragment and
                        // 1, instead of navigating directly.
                        val address = viewModel.addressFormValidatorBuilder.validate()?.let { viewModel.setAddress(it) }
                        if (address != null) {
                            showMaterialDialog(
                                requireContext(),
                                R.string.mycard_address_valid_message,
                                R.string.global_got_it,
                                title = R.string.mycard_address_valid_title,
                                positiveListener = DialogClickHandler(this, 1)
                            )
                        }
                    }
                }
            }

            23 -> with(owner as HubFragment) {
                FragmentExtensions.findNavController(this).navigate(R.id.navigation_jaltebex_merchants, null, null)
            }

            // Code 24 treats the owner as a function with no arguments and calls it.
            24 -> (owner as () -> Unit).invoke()

            25 -> {
                with(owner as WalletCardAdapter) {
                    // Passes the adapter's addProductPlaceholder item to its itemClickListener, as
                    // if that placeholder card had been clicked.
                    itemClickListener(addProductPlaceholder)
                }
            }

            26 -> {
                // As with code 20, the bare cast smart-casts owner and throws on a wrong type.
                owner as DashboardFragment
                FragmentExtensions.findNavController(owner).navigate(R.id.action_dashboard_to_cado_spend, null, null)
            }

            27 -> with(owner as ECardManufacturingInfoBottomSheetFragment) {
                l()
            }

            28 -> with(owner as CseFilterBinding) {
                // Unchecks both the followed and the not-followed filter checkboxes on the
                // binding.
                cseFilterCheckboxFollowed.isChecked = false
                cseFilterCheckboxNotFollowed.isChecked = false
            }

            else -> with(owner as OpinionRequestBottomSheetFragment) {
                // Every code not matched above, including 0 or negative values, ends here and must
                // come with an OpinionRequestBottomSheetFragment owner.
                viewModel.onActionClicked()
            }

        }
    }
}
