/*
 * Routes clicks from one listener to fragment screens. The stored kind picks a switch branch, and
 * that branch casts the stored fragment to the type it expects, so kind and fragment must match or
 * the cast throws ClassCastException. Most branches get the fragment's navigation controller
 * through e0_2.I and call n with an action id from ResourceIds and an optional Bundle. The others
 * run a loader, start a view-model request and observe its result, add a list item and refresh, or
 * hide the keyboard and post work to a handler. Any kind outside 0–8 falls to the card-scan
 * branch.
 */
package app.user.update;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.v_2;

import advancepayment.AdvancePaymentTypeBottomSheetFragmentArgs;

import auth.ConstantMapper;
import auth.FunctionWrapper;

import app.ui.base.ListViewModel;

import app.benefits.PendingCguChecker;
import app.benefits.UserAccountMapper;

import cardscan.SignupFragmentArgs;

import di.j_2;

import fr.telrador.benefits.ui.common.tools.KeyboardToolsKt;
import fr.telrador.benefits.ui.profile.login.ProfileLoginFragment;
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment;
import fr.telrador.benefits.ui.profile.user.ProfileUserFormPhoneDelayBottomSheetFragment;
import fr.telrador.benefits.ui.profile.user.ProfileUserFormPhoneDelayConfirmationFragment;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.AdvancePaymentTypeBottomSheetFragment;
import fr.telrador.benefits.ui.services.ServicesFragment;
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment;
import fr.telrador.benefits.ui.transaction.search.BimpliTransactionsSearchFragment;
import fr.telrador.benefits.ui.unauthenticated.signup.CreditCardScanFragment;

import handlers.ResultHandler;

import hh.d_2;
import hh.i_2;
import hh.m_2;

import i1.l_2;

import java.util.List;

import app.ui.listeners.DispatchingObserver;
import app.ui.listeners.ProviderProfileLoader;

import app.observers.BimpliAddViewModel;
import app.observers.CadoAddViewModel;

import app.resources.ResourceIds;

import services.ServicesConsumer;
import services.ServicesViewModel;

import app.storelocator.MerchantSearchViewModel;

import tg.o_2;

import y5.e0_2;

/**
 * Click listener shared by several fragments; {@code kind} selects which fragment's action runs.
 */
public final class FragmentClickHandler implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 login, 1 providers, 2 phone-delay sheet, 3 phone-delay
     * confirmation, 4 user profile, 5 advance-payment sheet, 6 services, 7 merchants, 8
     * transaction search, and any other value card scan.
     */
    public final int kind;
    /**
     * Must be an instance of the fragment class that kind's branch casts to.
     */
    public final Fragment fragment;

    public FragmentClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProfileLoginFragment loginFragment = (ProfileLoginFragment) fragment;
                int initialIndex = ProfileLoginFragment.initialIndex;
                j_2.g(loginFragment, "this$0");
                l_2 navController = e0_2.I(loginFragment);
                int navigation_benefits_update_id = ResourceIds.navigation_benefits_update_id;
                String currentId = loginFragment.currentId;
                Bundle bundle = new Bundle();
                bundle.putString("login", currentId);
                // Opens the update navigation with the fragment's currentId under key "login". A
                // null currentId is stored as a null value.
                navController.n(navigation_benefits_update_id, bundle, null);
                return;
            case 1:
                ProvidersFragment providersFragment = (ProvidersFragment) fragment;
                int defaultCode = ProvidersFragment.DEFAULT_CODE;
                j_2.g(providersFragment, "this$0");
                // Navigates along the providers-to-product-history action with no argument Bundle.
                e0_2.I(providersFragment).n(ResourceIds.providers_to_cado_product_history, null, null);
                return;
            case 2:
                ProfileUserFormPhoneDelayBottomSheetFragment phoneDelaySheet = (ProfileUserFormPhoneDelayBottomSheetFragment) fragment;
                int sheetIndex = ProfileUserFormPhoneDelayBottomSheetFragment.DEFAULT_INDEX;
                j_2.g(phoneDelaySheet, "this$0");
                l_2 controller = e0_2.I(phoneDelaySheet);
                // Calls q on the controller before n, then opens the password-check action with
                // personalInfoType set to 0.
                controller.q();
                int action_check_user_password = ResourceIds.action_check_user_password;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("personalInfoType", 0);
                controller.n(action_check_user_password, bundle2, null);
                return;
            case 3:
                ProfileUserFormPhoneDelayConfirmationFragment phoneDelayConfirmation = (ProfileUserFormPhoneDelayConfirmationFragment) fragment;
                int confirmationIndex = ProfileUserFormPhoneDelayConfirmationFragment.DEFAULT_INDEX;
                j_2.g(phoneDelayConfirmation, "this$0");
                // Navigates from the confirmation to the info screen without arguments.
                e0_2.I(phoneDelayConfirmation).n(ResourceIds.action_phone_delay_confirmation_to_info, null, null);
                return;
            case 4:
                ProfileUserFragment userFragment = (ProfileUserFragment) fragment;
                int initialState = ProfileUserFragment.INITIAL_STATE;
                j_2.g(userFragment, "this$0");
                ProviderProfileLoader profileLoader = userFragment.profileLoader;
                j_2.d(profileLoader);
                // The loader is read from the fragment at click time and passed to j_2.d before it
                // is invoked.
                profileLoader.invoke();
                return;
            case 5:
                AdvancePaymentTypeBottomSheetFragment advancePaymentSheet = (AdvancePaymentTypeBottomSheetFragment) fragment;
                int advanceIndex = AdvancePaymentTypeBottomSheetFragment.DEFAULT_INDEX;
                j_2.g(advancePaymentSheet, "this$0");
                l_2 controller2 = e0_2.I(advancePaymentSheet);
                int action_telbetra_advance_payment_type_to_telbetra_advance_payment = ResourceIds.action_telbetra_advance_payment_type_to_telbetra_advance_payment;
                // The amount comes from the sheet's navigation arguments and is forwarded
                // unchanged. isInstantaneous is always true in this branch.
                float amount = ((AdvancePaymentTypeBottomSheetFragmentArgs) advancePaymentSheet.navArgs.getValue()).amount;
                Bundle bundle3 = new Bundle();
                bundle3.putFloat("amount", amount);
                bundle3.putBoolean("isInstantaneous", true);
                controller2.n(action_telbetra_advance_payment_type_to_telbetra_advance_payment, bundle3, null);
                return;
            case 6:
                ServicesFragment servicesFragment = (ServicesFragment) fragment;
                int requestCode = ServicesFragment.REQUEST_CODE;
                j_2.g(servicesFragment, "this$0");
                ServicesViewModel viewModel = (ServicesViewModel) servicesFragment.viewModel.getValue();
                viewModel.getClass();
                // A new v_2 is built on every click. It goes to ServicesConsumer, which receives
                // the request's result, and is also passed to cgu.e below together with the
                // fragment.
                v_2 cgu = new v_2();
                o_2 cachedAuthenticatedUser = viewModel.userRepository.getCachedAuthenticatedUser();
                FunctionWrapper functionWrapper = new FunctionWrapper(26, new UserAccountMapper(viewModel.userRepository));
                // i_2 combines the cached authenticated-user source with a FunctionWrapper around
                // UserAccountMapper. m_2 then adds a ConstantMapper around PendingCguChecker, and
                // j receives the repository's ioScheduler.
                i_2 mappedSu = new i_2<>(cachedAuthenticatedUser, functionWrapper);
                ConstantMapper constantMapper = new ConstantMapper(26, PendingCguChecker.INSTANCE);
                o_2 cguObservable = new m_2<>(mappedSu, constantMapper).j(viewModel.userRepository.ioScheduler);
                ServicesConsumer responseConsumer = new ServicesConsumer(cgu);
                ResultHandler resultHandler = new ResultHandler(7, responseConsumer);
                d_2 flatMapObservable = new d_2<>(cguObservable, resultHandler);
                // The d_2 chain, whose ResultHandler feeds ServicesConsumer, is handed to
                // viewModel.execute tagged GET_CGU_VALIDATION.
                viewModel.execute(flatMapObservable, ServicesViewModel.ServicesAction.GET_CGU_VALIDATION);
                ServicesFragment.CagnotteCallback listener = new ServicesFragment.CagnotteCallback(servicesFragment);
                // CagnotteCallback, wrapped in a DispatchingObserver with code 3, is passed to
                // cgu.e with the fragment as the first argument.
                cgu.e(servicesFragment, new DispatchingObserver(3, listener));
                return;
            case 7:
                MerchantsFragment merchantsFragment = (MerchantsFragment) fragment;
                int merchantsIndex = MerchantsFragment.DEFAULT_INDEX;
                j_2.g(merchantsFragment, "this$0");
                ListViewModel listViewModel = merchantsFragment.getListViewModel();
                // listState.d() may return null. In that case nothing is added and no refresh
                // runs.
                List list = (List) listViewModel.listState.d();
                boolean refreshNeeded = false;
                if (list != null) {
                    MerchantSearchViewModel.SearchTask searchTask = MerchantSearchViewModel.SearchTask.GET_LAST_LOCATION;
                    // GET_LAST_LOCATION is added at most once. For example, a list of
                    // [GET_LAST_LOCATION] stays unchanged and refresh is skipped, while an empty
                    // list gains the task and triggers a refresh.
                    if (!list.contains(searchTask)) {
                        listViewModel.addItem(searchTask);
                        refreshNeeded = true;
                    }
                }
                if (refreshNeeded) {
                    // pendingRefresh is set before refresh() is called, so refresh runs with the
                    // flag already true.
                    merchantsFragment.pendingRefresh = true;
                    merchantsFragment.refresh();
                }
                return;
            case 8:
                BimpliTransactionsSearchFragment searchFragment = (BimpliTransactionsSearchFragment) fragment;
                int startIndex = BimpliTransactionsSearchFragment.START_INDEX;
                j_2.g(searchFragment, "this$0");
                KeyboardToolsKt.hideKeyboard(searchFragment);
                androidx.activity.b_2 runnable = new androidx.activity.b_2(8, searchFragment);
                // The keyboard is hidden first. Work b_2, with code 8 and the fragment, is then
                // posted to the fragment's handler instead of being run directly inside this
                // click.
                searchFragment.handler.post(runnable);
                return;
            default:
                CreditCardScanFragment cardScanFragment = (CreditCardScanFragment) fragment;
                int permissionRequestCode = CreditCardScanFragment.PERMISSION_REQUEST_CODE;
                j_2.g(cardScanFragment, "this$0");
                // Branches on the ordinal of the workflow's current step. 0 calls q on the
                // controller, 1 opens add-Bimpli-product, 2 opens add-Cado-product, and any other
                // ordinal opens signup.
                int ordinal = cardScanFragment.getWorkflow().step.ordinal();
                if (ordinal == 0) {
                    e0_2.I(cardScanFragment).q();
                    return;
                } else if (ordinal == 1) {
                    l_2 controller3 = e0_2.I(cardScanFragment);
                    int action_scan_card_to_add_bimpli_product = ResourceIds.action_scan_card_to_add_bimpli_product;
                    BimpliAddViewModel args = new BimpliAddViewModel(cardScanFragment.getWorkflow().cardData, 6);
                    Bundle bundleOf = new Bundle();
                    // Only isBlocking from the built BimpliAddViewModel is forwarded. cardNumber
                    // and expirationDate are put as explicit nulls.
                    bundleOf.putBoolean("isBlocking", args.isBlocking);
                    bundleOf.putString("cardNumber", null);
                    bundleOf.putString("expirationDate", null);
                    controller3.n(action_scan_card_to_add_bimpli_product, bundleOf, null);
                    return;
                } else if (ordinal != 2) {
                    // Signup opens with "jaltebex" and the two other arguments null.
                    e0_2.I(cardScanFragment).n(ResourceIds.navigation_signup, new SignupFragmentArgs("jaltebex", null, null).toBundle(), null);
                    return;
                } else {
                    l_2 controller4 = e0_2.I(cardScanFragment);
                    int action_scan_card_to_add_cado_product = ResourceIds.action_scan_card_to_add_cado_product;
                    CadoAddViewModel args2 = new CadoAddViewModel(cardScanFragment.getWorkflow().cardData, 6);
                    Bundle bundleOf2 = new Bundle();
                    // Same pattern as ordinal 1: only isBlocking is forwarded, and cardId and pan
                    // are explicit nulls.
                    bundleOf2.putBoolean("isBlocking", args2.isBlocking);
                    bundleOf2.putString("cardId", null);
                    bundleOf2.putString("pan", null);
                    controller4.n(action_scan_card_to_add_cado_product, bundleOf2, null);
                    return;
                }
        }
    }
}
