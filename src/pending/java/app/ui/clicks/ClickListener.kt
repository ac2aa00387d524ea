/*
 * One View.OnClickListener shared by many screens: kind picks the action, and target is cast to
 * the screen type that action needs. Each branch calls into a view model, passes an id to the
 * fragment's nav controller, or calls a method on the target itself. Kind 7 first assembles an
 * advance payment chain from the repository and then hands it to the view model. Any kind outside
 * 0 to 10 falls into the signup branch, and a target of the wrong type for its kind throws
 * ClassCastException at click time.
 */
package app.ui.clicks

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.benefits.AdvancePaymentResponseHandler
import app.benefits.TelbetraAdvancePayment
import app.benefits.dao.FunctionWrapper2
import app.handlers.ResultHandler
import app.navigation.FragmentExtensions
import app.resources.ResourceIds
import advancepayment.TelbetraAdvancePaymentResultObserver
import advancepayment.TelbetraAdvancePaymentViewModel
import auth.FunctionWrapper
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telbetra.TelbetraSSoNavigation
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryConfirmationBottomSheetFragment
import fr.telrador.benefits.ui.phonemandatory.PhoneMandatoryExplanationFragment
import fr.telrador.benefits.ui.profile.about.AboutFragment
import fr.telrador.benefits.ui.profile.login.ProfileLoginFragment
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment
import fr.telrador.benefits.ui.telbetra.advancepayment.TelbetraAdvancePaymentFragment
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment
import fr.telrador.benefits.ui.transaction.TransactionsFragment
import fr.telrador.benefits.ui.unauthenticated.signup.SignupFragment
import app.storelocator.MerchantSearchFragment
import hh.d_2
import hh.f_2
import hh.i_2
import search.transactions.TransactionsSearchFragmentArgs
import java.io.Serializable

/**
 * kind and target must be paired correctly by whoever builds the listener. Nothing here checks the
 * pairing before the cast in onClick.
 */
class ClickListener(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as PhoneMandatoryConfirmationBottomSheetFragment
                // Reads the view model through the fragment's delegate at click time and asks it
                // to confirm.
                fragment.viewModelDelegate.value.confirm()
            }
            1 -> {
                val fragment = target as PhoneMandatoryExplanationFragment
                // Passes the explanation-to-add action id with no bundle and no options.
                FragmentExtensions.findNavController(fragment).n(ResourceIds.action_phone_mandatory_explanation_to_add, null, null)
            }
            2 -> {
                val fragment = target as AboutFragment
                FragmentExtensions.findNavController(fragment).n(ResourceIds.action_profile_to_profile_about_to_rgpd, null, null)
            }
            3 -> {
                val fragment = target as ProfileLoginFragment
                val navController = FragmentExtensions.findNavController(fragment)
                val secretQuestion = ResourceIds.navigation_benefits_secret_question
                val login = fragment.login
                val bundle = Bundle()
                bundle.putString("login", login)
                // The secret-question destination receives the fragment's current login under the
                // key "login".
                navController.n(secretQuestion, bundle, null)
            }
            4 -> {
                val fragment = target as ProvidersFragment
                // closeAction is optional. When it is null, the click does nothing.
                fragment.closeAction?.invoke()
            }
            5 -> (target as RemoteStatusActivity).retry()
            6 -> (target as TelbetraHubFragment).viewModel.openSso(TelbetraSSoNavigation.SIMULATOR)
            7 -> {
                val fragment = target as TelbetraAdvancePaymentFragment
                val viewModel = fragment.viewModelDelegate.value
                // The amount and the option flag both come from the fragment's arguments and are
                // read at click time, not when the listener is built.
                val amount = fragment.argsDelegate.value.amount
                val optionChecked = fragment.argsDelegate.value.optionChecked
                val repository = viewModel.telbetraRepository
                val source = repository.remote.service.load()
                val request = TelbetraAdvancePayment(repository, amount, optionChecked)
                // The request captures the repository, amount and flag. Each later stage wraps the
                // one before it: the remote load source, then i_2 with the request function, then
                // f_2 with the response function.
                val requestFunction = FunctionWrapper(23, request)
                val flatMapped = i_2(source, requestFunction)
                val responseHandler = AdvancePaymentResponseHandler.instance
                val responseFunction = FunctionWrapper2(22, responseHandler)
                // The repository's scheduler is passed to j before the result handler is attached.
                val observable = f_2(flatMapped, responseFunction).j(repository.scheduler)
                val resultObserver = TelbetraAdvancePaymentResultObserver(viewModel)
                // The result observer holds the view model, so outcomes of the chain go back to
                // the same view model that executes it.
                val resultHandler = ResultHandler(21, resultObserver)
                // The finished chain runs under the REQUEST_ADVANCE_PAYMENT action, so the view
                // model can tell this work apart from its other actions.
                viewModel.execute(d_2(observable, resultHandler), TelbetraAdvancePaymentViewModel.Action.REQUEST_ADVANCE_PAYMENT)
            }
            // Passes true to reload on the merchants view model.
            8 -> (target as MerchantsFragment).viewModel.reload(true)
            9 -> {
                val fragment = target as MerchantSearchFragment
                // The flag is set before refresh is called, so it is already in place when that
                // call runs.
                fragment.forceRefresh = true
                fragment.refresh()
            }
            10 -> {
                val fragment = target as TransactionsFragment
                val navController = FragmentExtensions.findNavController(fragment)
                val actionSearch = ResourceIds.action_search
                // The args object is built only to carry productId into the bundle.
                val args = TransactionsSearchFragmentArgs(fragment.productId)
                // The product id goes into the bundle as a Parcelable or a Serializable, whichever ProductId is
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductId::class.java)) {
                    bundle.putParcelable("productId", args.productId as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductId::class.java)) {
                    bundle.putSerializable("productId", args.productId as Serializable)
                }
                navController.n(actionSearch, bundle, null)
            }
            else -> {
                val fragment = target as SignupFragment
                // Calls q on the signup fragment's nav controller with no id or arguments.
                FragmentExtensions.findNavController(fragment).q()
            }
        }
    }
}
