/*
 * Routes one shared click handler to many screens. Each instance pairs an actionId, which picks
 * one branch, with an existingInstance that the branch casts to a specific fragment, activity or
 * view before acting on it. Most branches navigate through the host fragment's NavController,
 * passing a destination id and an optional argument Bundle. A few build a reactive request on a
 * view model and hand it to that model's subscribe call together with a step value. Nothing is
 * kept between clicks beyond the two constructor values, so the id and instance fixed at
 * construction decide every outcome.
 */
package app.observers

import io.reactivex.Single
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.benefits.dao.FunctionWrapper
import app.adapters.MapperWrapper
import app.benefits.MigrationBiFunction
import app.benefits.MigrationErrorMapper
import app.benefits.MigrationSessionMapper
import app.benefits.ValidCardMigrationZipper
import app.benefits.navigation.EmployeeFragment
import app.callback.ActionCallback
import app.codec.DateFormats
import id.CardMigrationViewModel
import id.MigrationErrorHandler
import id.ValidCardMigrationResponseHandler
import app.ui.listeners2.DonationErrorHandler
import app.ui.listeners2.DonationViewModel
import app.ui.listeners2.SendDonationBuilder
import app.employee.DortaVexWebViewFragmentArgs
import app.employee.ConsumerAction
import app.employee.FragmentDialogClickListener
import app.adapters.FunctionAdapter
import app.product.HubFragment
import app.resources.R
import cardscan.CreditCardScanFragmentArgs
import com.google.android.material.textfield.TextInputEditText
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cse.CseType
import fr.telrador.benefits.common.model.telrador.TelradorCardMigrationValidationBody
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexIneligibleClosingBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v1.DortaVexContactFormBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.donation.DonationFragment
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionFragment
import fr.telrador.benefits.ui.jalvilia.tutorial.JalviliaTutorialFragment
import fr.telrador.benefits.ui.authentication.CreateAccountActivity
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.cado.CadoGcuBottomSheetFragment
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationValidationFragment
import fr.telrador.benefits.ui.card.pincode.address.PinCodeAddressFragment
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberBottomSheetFragment
import fr.telrador.benefits.ui.card.wallet.WalletWelcomeFragment
import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment
import fr.telrador.benefits.ui.common.JaltebexAddressResultFragment
import fr.telrador.benefits.ui.common.BimpliPermissionRationaleBottomSheetFragment
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import fr.telrador.benefits.ui.common.tools.showMaterialDialog
import fr.telrador.benefits.ui.common.view.BimpliCardView
import fr.telrador.benefits.ui.dashboard.view.DashboardJaltebexBalanceView
import fr.telrador.benefits.ui.mobility.MobilityHubFragment
import fr.telrador.benefits.ui.news.cse.CseFilterBottomSheetFragment
import fr.telrador.benefits.ui.opinion.OpinionContactBottomSheetFragment
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryConfirmationBottomSheetFragment
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow
import java.io.Serializable
import kotlin.jvm.internal.Ref
import transactions.TransactionsFragmentArgs
import ui.cadocard.CadoCardDetailFragment

/**
 * Pairs a numeric action selector with the object it acts on. The caller must build it with an
 * existingInstance of exactly the type that the actionId's branch casts to, otherwise the first
 * click throws ClassCastException.
 */
class ClickActionListener(
    val actionId: Int,
    val existingInstance: Any
) : View.OnClickListener {
    /**
     * Each branch works only from existingInstance and the objects reachable from it, so the same
     * listener behaves identically whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        // Ids 0 through 28 each have their own branch. Any other id, including a negative one,
        // reaches the final else branch and is cast to the phone confirmation sheet.
        when(actionId){
            0 ->
                with((existingInstance as BimpliAddProductFragment)){
                    // The add-product workflow constant and the fragment's own enabled argument
                    // are packed into the card-scan arguments, so the scan screen receives that
                    // flag unchanged.
                    findNavController().navigate(R.id.action_bimpli_add_product_to_cado_on_boarding,
                        CreditCardScanFragmentArgs(CardScanWorkflow.CADO_ADD_PRODUCT, args.enabled).toBundle(), null)
                }
            1 ->
                with ((existingInstance as DortaVexAmountCreationFragment)){
                    navigateToFaq()
                }
            2 ->
                with((existingInstance as DortaVexIneligibleClosingBottomSheetFragment)){
                    l()
                }
            3 ->
                with ((existingInstance as DortaVexParametersFragment)){
                    // dortaVexCard is lateinit: nothing happens while it is not set yet
                    val card = try {
                        dortaVexCard
                    } catch (exception: UninitializedPropertyAccessException) {
                        null
                    }
                    // The web view opens only once a card is loaded, because the card's
                    // transactionPaymentLimit, converted with toInt, becomes the Int argument
                    // beside args.url.
                    if(card!=null) {
                        findNavController().r()
                        findNavController().navigate(
                            R.id.navigation_bimpli_plus_webview,
                            DortaVexWebViewFragmentArgs(
                                args.url , card.transactionPaymentLimit.toInt()
                            ).toBundle(),
                            null
                        )
                    }
                }
            4 ->
                with((existingInstance as DortaVexContactFormBottomSheetFragment)){
                    l()
                }
            5 ->
                with((existingInstance as DonationFragment)){
                    val donationViewModel = viewModel
                    // parseInt throws NumberFormatException when the association id is not a
                    // decimal integer, so in that case no donation request is built.
                    val id = Integer.parseInt(args.donation.association.id)
                    with(donationViewModel){
                        // A null amount means nothing has been entered, and the click then does
                        // nothing.
                        val sum = amount.value as Float?
                        if( sum != null ) {
                            val donation = sum.toFloat()
                            // Only a strictly positive amount is sent. A sum of 0 or below leaves
                            // the screen unchanged, while 12.5 is passed on with the parsed id.
                            // The chain starts from repository.loadAccount() and is subscribed
                            // under CONTINUE_DONATION.
                            if (donation > 0) subscribe(
                                hh.f_2(
                                    hh.d_2(repository.loadAccount(), FunctionAdapter(2, SendDonationBuilder(this, donation, id))),
                                    ConsumerAction(1, DonationErrorHandler(this))
                                ),
                                DonationViewModel.DonationStep.CONTINUE_DONATION
                            )
                        }
                    }
                }
            6 ->
                with((existingInstance as JaltebexHubFragment)){
                    findNavController().navigate(R.id.navigation_rematerialization, null, null)
                }
            7 ->
                with((existingInstance as JalviliaQuestionFragment)){
                    // An empty selection is submitted only when the last entry of
                    // nextQuestionResponses is skippable. That check throws if the list is empty,
                    // and a null nextQuestion or skippable counts as not skippable.
                    if (selectedResponses.isNotEmpty())
                        // A non-empty selection is sent whatever the skippable flag of the last
                        // response says.
                        viewModel.submitAnswer(JalviliaQuestion(questionId,
                            responses = selectedResponses))
                    else if (nextQuestionResponses[nextQuestionResponses.size - 1].nextQuestion?.skippable == true){
                        // Here selectedResponses is empty, so the submitted answer carries no
                        // responses.
                        viewModel.submitAnswer(JalviliaQuestion(questionId,
                            responses = selectedResponses))
                    }else{
                        // Neither condition held, so nothing is submitted and the user stays on
                        // the same question.
                        makeAndShowSnackbar(R.string.jalvilia_must_select_response_message_text)
                    }
                }
            8 ->
                with((existingInstance as JalviliaTutorialFragment)){
                    findNavController().q()
                }
            9 ->
                with(existingInstance as CreateAccountActivity){
                    // The deep-link string resource travels as the start_destination_deeplink
                    // extra on an intent whose action is the OPEN_HOME string, and the intent is
                    // started through signUpLauncher instead of startActivity.
                    getString(R.string.deeplink_sign_up_scan_card).also {
                        signUpLauncher.launch(Intent().apply {
                            action = "fr.telrador.benefits.action.OPEN_HOME"
                            putExtra("start_destination_deeplink", it)
                        })
                    }
                }
            10 ->
                with((existingInstance as OnBoardingActivity)){
                    // Starts account creation on top of onboarding. Nothing in this branch closes
                    // the onboarding activity.
                    startActivity(Intent(this,CreateAccountActivity::class.java))
                }
            11 ->
                with((existingInstance as CadoGcuBottomSheetFragment)){
                    l()
                }
            12 ->
                with((existingInstance as CadoHubFragment)){
                    findNavController().navigate(R.id.navigation_benefits_profile_about_cgu_produts, null, null)
                }
            13 ->
                with((existingInstance as JaltebexCardMigrationFragment)){
                    // The keyboard is hidden and the typed number is copied into the view model
                    // before the body is read, so validation uses the text as it is currently
                    // shown.
                    hideKeyboard()
                    viewModel.migrationBody.cardNumber.value = (binding!!.cardNumberInput as TextInputEditText).text.toString()
                    with(viewModel) {
                        // A null body means there is nothing to validate, and the click is then
                        // ignored.
                        val request = migrationBody.value as TelradorCardMigrationValidationBody?
                        if(request!=null){
                            val service = cardService
                            // Spaces are stripped before sending, so "1234 5678" goes out as
                            // "12345678".
                            val cardNumber = request.cardNumber.replace(" ", "")
                            // The MMyy pattern yields four digits: two for the month followed by
                            // two for the year.
                            val expiration = DateFormats.format("MMyy", request.cardDateExpiration!!)
                            // The same reference is handed to the session mapper and to the
                            // zipper, so both work on one shared holder for the session value.
                            val sessionRef = Ref.ObjectRef<String>()
                            val session = hh.i_2(
                                service.sessionRepository.getSession(),
                                FunctionWrapper(9, MigrationSessionMapper(sessionRef, service))
                            ).j(service.scheduler)
                            val validation = hh.q_2(
                                service.cardApi.validateCardMigration(cardNumber, expiration),
                                MapperWrapper(8, MigrationErrorMapper.INSTANCE)
                            ).j(service.scheduler)
                            // Single.zip emits only after both the session request and the card
                            // validation succeed, and it combines their results through the
                            // zipper. If either source fails, the zipped Single fails.
                            val zipped = Single.zip(
                                session,
                                validation,
                                MigrationBiFunction(ValidCardMigrationZipper(sessionRef), 0)
                            ).j(service.scheduler)
                            // The zipped Single is passed along with
                            // ValidCardMigrationResponseHandler and MigrationErrorHandler, both
                            // bound to this view model, and the result is handed to subscribe
                            // under VALID_CARD_MIGRATION.
                            subscribe(
                                hh.f_2(
                                    hh.d_2(zipped, ConsumerAction(8, ValidCardMigrationResponseHandler(this))),
                                    ActionCallback(4, MigrationErrorHandler(this))
                                ),
                                CardMigrationViewModel.Step.VALID_CARD_MIGRATION
                            )
                        }
                    }
                }
            14 ->
                with((existingInstance as JaltebexCardMigrationValidationFragment)){
                    // Fixed navigation with neither arguments nor options, so the destination
                    // relies on its own argument defaults.
                    findNavController().navigate(R.id.action_jaltebex_card_migration_validation_to_notifications, null, null)
                }
            15 ->
                with((existingInstance as PinCodeAddressFragment)){
                    // The reissue confirmation dialog appears only once an address value is
                    // present. Its positive button goes to FragmentDialogClickListener with code
                    // 1.
                    if (viewModel.address.value != null)
                        requireContext().showMaterialDialog(
                            R.string.mycard_pin_code_reissue_confirm_message,
                            R.string.global_ok,
                            positiveButtonClickListener = FragmentDialogClickListener(this, 1),
                            negativeButtonId = R.string.global_cancel
                        )
                }
            16 ->
                with((existingInstance as PinCodePhoneNumberBottomSheetFragment)){
                    // The address screen opens only when this sheet was reached without an
                    // address. When one is already known, the click does nothing.
                    if(!args.hasAddress) {
                        findNavController().navigate(
                            R.id.action_jaltebex_pin_code_address,
                            null,
                            null
                        )
                    }
                }
            17 ->
                with((existingInstance as WalletWelcomeFragment)){
                    findNavController().q()
                }
            18 ->
                with((existingInstance as GoogleWalletInAppBottomSheetFragment)){
                    findNavController().l()?.b()?.c(false, "OTP_SUCCESS_KEY")
                    // close() runs even when the call chain above stops early, because each step
                    // in that chain is reached through a null-safe call.
                    close()
                }
            19 ->
                with( existingInstance as CadoCardDetailFragment){
                    findNavController().navigate(R.id.navigation_cado_physical_card_details,
                        Bundle().also {
                            val card = cadoCard
                            // same bundle layout as the generated navigation arguments
                            if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                                it.putParcelable("cadoCard", card)
                            } else {
                                // A class that is neither Parcelable nor Serializable makes
                                // navigation fail with UnsupportedOperationException before any
                                // destination opens.
                                if (!Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                                    throw UnsupportedOperationException(
                                        CadoCardWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                }
                                it.putSerializable("cadoCard", card as Serializable)
                            }
                        }, null)
                }
            20 ->
                with((existingInstance as JaltebexAddressResultFragment)){
                    checkAddress()
                }
            21 ->
                with((existingInstance as EmployeeFragment)){
                    with(binding!!.viewPager as ViewPager2){
                        // Moves the pager forward by one page from whatever page is current.
                        currentItem+=1
                    }
                }
            22 ->
                with((existingInstance as BimpliPermissionRationaleBottomSheetFragment)){
                    l()
                }
            23 ->
                with((existingInstance as HubFragment)){
                    val navController = findNavController()
                    val transactionsArgs = TransactionsFragmentArgs(productId, hasTransactions)
                    // same bundle layout as the generated navigation arguments
                    val bundle = Bundle()
                    // At most one of the two puts runs. If the ProductId type implements neither
                    // interface, productId is left out of the bundle, while hasTransactions is
                    // stored in every case.
                    if (Parcelable::class.java.isAssignableFrom(ProductId::class.java)) {
                        bundle.putParcelable("productId", transactionsArgs.productId as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(ProductId::class.java)) {
                        bundle.putSerializable("productId", transactionsArgs.productId as Serializable)
                    }
                    bundle.putBoolean("hasTransactions", transactionsArgs.hasTransactions)
                    // The hand-built bundle goes straight to navigate, with no navigation options.
                    navController.navigate(R.id.navigation_transactions, bundle, null)
                }
            24 ->
                with((existingInstance as BimpliCardView)){
                    // moreInfoClickListener is a non-null function invoked directly, so the card
                    // view only forwards the click.
                    moreInfoClickListener.invoke()
                }
            25 ->
                with((existingInstance as DashboardJaltebexBalanceView)) {
                    // A null balanceClickListener makes this click a no-op.
                    balanceClickListener?.onBalanceClick()
                }
            26 ->
                with((existingInstance as MobilityHubFragment)){
                    findNavController().navigate(R.id.navigation_jaltebex_merchants, null, null)
                }
            27 ->
                with((existingInstance as CseFilterBottomSheetFragment)){
                    // Checked types are collected in a fixed order. Both boxes checked gives
                    // [ARTICLE, SURVEY], and none checked gives an empty list, which is still
                    // stored.
                    val list = arrayListOf<CseType>().run {
                        val filterBinding = binding!!
                        if (filterBinding.checkboxArticle.isChecked) add(CseType.ARTICLE)
                        if (filterBinding.checkboxSurvey.isChecked) add(CseType.SURVEY)
                        this
                    }
                    // The selection is written to the view model before the remaining call in this
                    // branch runs.
                    viewModel.selectedTypes.value = list
                    l()
                }

            28 ->
                with((existingInstance as OpinionContactBottomSheetFragment)){
                    l()
                }
            else ->
                with((existingInstance as PhoneMandatoryConfirmationBottomSheetFragment)){
                    l()
                }

        }
    }
}
