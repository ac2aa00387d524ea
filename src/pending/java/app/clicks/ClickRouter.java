/*
 * Dispatches view clicks for many screens through one listener class. Each instance holds an
 * action number and a target object, and onClick casts the target to the type that number implies,
 * then runs that screen's click behavior. Most branches get the target's NavController and pass
 * its n an action id, sometimes with a bundle built from the screen's nav args or fields. Other
 * branches submit amounts, save an answer, post a destination, start an external app or open a
 * city picker dialog. Action 0 toggles password masking for a PasswordToggleDelegate, which
 * creates its router with that number. The number and the target's type must match, or the cast
 * throws when the view is clicked.
 */
package app.clicks;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.viewpager2.widget.ViewPager2;

import app.benefits.navigation.OnBoardingFragment;
import app.employee.DortaVexAmountCreationFragmentArgs;
import app.employee.DortaVexAmountUpdateBottomSheetFragmentArgs;
import app.listeners2.CallbackFunctionAdapter;
import app.listeners2.CardsInfo;
import app.listeners2.CardsViewModel;
import app.listeners2.UserPhoneHandler;
import app.opinion.OpinionViewModel;
import app.pincode.navigation.PinCodePhoneNumberExpiredFragmentArgs;
import app.resources.ResourceIds;
import fr.telrador.benefits.R;
import address.CityListener;
import cardmanager.CardManagerFragment2;
import cardscan.CreditCardScanFragmentArgs;
import fr.telrador.benefits.common.model.open.DortaVexCard;
import fr.telrador.benefits.common.model.open.Card;
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountUpdateBottomSheetFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexTeasingFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationConfirmationFragment;
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment;
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment;
import fr.telrador.benefits.ui.jalvilia.question.JalviliaNoRecipesBottomSheetFragment;
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment;
import fr.telrador.benefits.ui.jalvilia.tutorial.JalviliaTutorialFragment;
import fr.telrador.benefits.ui.authentication.CreateAccountActivity;
import fr.telrador.benefits.ui.cado.AddCadoOnBoardingFragment;
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment;
import fr.telrador.benefits.ui.cado.spend.CadoSpendWalletBottomSheetFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentWhenOrderBottomSheetFragment;
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardResultFragment;
import fr.telrador.benefits.ui.card.pincode.PinCodeOnBoardingBottomSheetFragment;
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberExpiredFragment;
import fr.telrador.benefits.ui.cgu.CagnotteGcuBottomSheetFragment;
import fr.telrador.benefits.ui.common.address.JaltebexAddressBottomSheetFragment;
import fr.telrador.benefits.ui.common.tools.OtherToolsKt;
import fr.telrador.benefits.ui.common.tools.StartExternalActivityToolsKt;
import fr.telrador.benefits.ui.opinion.OpinionConfirmBottomSheetFragment;
import fr.telrador.benefits.ui.opinion.OpinionRequestBottomSheetFragment;
import fr.telrador.benefits.ui.profile.about.AboutFragment;
import fr.telrador.benefits.ui.profile.login.ProfileLoginFragment;
import fr.telrador.benefits.ui.profile.user.ProfileUserFormPhoneDelayBottomSheetFragment;
import fr.telrador.benefits.ui.unauthenticated.signup.CardScanWorkflow;

import h7.AlertDialogBuilder;
import hh.FlatMapObservable;
import i1.NavController;
import java.util.List;
import quadatia.QuadaTiaViewModel;
import wc.AddCadoState;
import wd.CagnotteGcuViewModel;

import kotlin.jvm.internal.Intrinsics;
import y5.FragmentExtensions;

/**
 * The action number and target are fixed at construction. Any actionId outside 0 through 28,
 * negatives included, falls to the default branch, which expects a
 * ProfileUserFormPhoneDelayBottomSheetFragment as target.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int actionId;
    /**
     * Owner of the clicked view. Its runtime type must be the one the case for actionId casts to,
     * otherwise onClick throws ClassCastException.
     */
    public final Object target;

    public ClickRouter(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fixed at 1 and read only by case 21, where it is the first argument of the
        // CallbackFunctionAdapter.
        int adapterType = 1;
        // Case 0 sets this to 1 when the field currently carries the password mask; otherwise it
        // stays 0.
        int masked = 0;
        switch (this.actionId) {
            case 0:
                PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) this.target;
                EditText editText = passwordToggleDelegate.editText;
                if (editText != null) {
                    // The caret offset is saved before the transformation method changes and
                    // written back below, so the caret stays at the same offset after the toggle.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText editText2 = passwordToggleDelegate.editText;
                    // Masked means a PasswordTransformationMethod is installed; a null or any
                    // other method counts as visible.
                    if (!(editText2 == null || !(editText2.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        masked = 1;
                    }
                    // Flips the state: masked text gets a null transformation and shows plainly,
                    // while plain text gets the shared PasswordTransformationMethod instance.
                    if (masked != 0) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so only a real offset
                    // is restored. For example, an end of 5 before the toggle puts the caret back
                    // at 5.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // Runs the delegate's q after the toggle, the same call that its b and m make.
                    passwordToggleDelegate.q();
                    return;
                }
                // With no EditText attached yet, the click does nothing.
                return;
            case 1:
                BimpliAddProductFragment bimpliAddProductFragment = (BimpliAddProductFragment) this.target;
                int addProductZero = BimpliAddProductFragment.ZERO;
                Intrinsics.g(bimpliAddProductFragment, "this$0");
                // The scan screen gets CreditCardScanFragmentArgs for the BIMPLI_ADD_PRODUCT
                // workflow, with the isEnabled flag taken from this fragment's own args and
                // converted with toBundle.
                FragmentExtensions.findNavController(bimpliAddProductFragment).n(ResourceIds.action_bimpli_add_product_to_scan_card, new CreditCardScanFragmentArgs(CardScanWorkflow.BIMPLI_ADD_PRODUCT, bimpliAddProductFragment.getArgs().isEnabled).toBundle(), null);
                return;
            case 2:
                DortaVexAmountCreationFragment dortaVexAmountCreationFragment = (DortaVexAmountCreationFragment) this.target;
                int creationDefault = DortaVexAmountCreationFragment.DEFAULT_VALUE;
                Intrinsics.g(dortaVexAmountCreationFragment, "this$0");
                // submitAmount receives the supplementaryPaymentId read from the fragment's lazily
                // resolved nav args.
                dortaVexAmountCreationFragment.getViewModel().submitAmount(((DortaVexAmountCreationFragmentArgs) dortaVexAmountCreationFragment.navArgs.getValue()).supplementaryPaymentId);
                return;
            case 3:
                DortaVexAmountUpdateBottomSheetFragment dortaVexAmountUpdateBottomSheetFragment = (DortaVexAmountUpdateBottomSheetFragment) this.target;
                int updateDefault = DortaVexAmountUpdateBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.g(dortaVexAmountUpdateBottomSheetFragment, "this$0");
                // Same as case 2, but for the bottom-sheet variant, whose args come from argsLazy.
                dortaVexAmountUpdateBottomSheetFragment.getViewModel().submitAmount(((DortaVexAmountUpdateBottomSheetFragmentArgs) dortaVexAmountUpdateBottomSheetFragment.argsLazy.getValue()).supplementaryPaymentId);
                return;
            case 4:
                DortaVexContactFragment dortaVexContactFragment = (DortaVexContactFragment) this.target;
                int contactDefault = DortaVexContactFragment.defaultValue;
                Intrinsics.g(dortaVexContactFragment, "this$0");
                FragmentExtensions.findNavController(dortaVexContactFragment).n(ResourceIds.action_bimpli_plus_contact_to_rgpd, null, null);
                return;
            case 5:
                DortaVexParametersFragment dortaVexParametersFragment = (DortaVexParametersFragment) this.target;
                int parametersDefault = DortaVexParametersFragment.DEFAULT_VALUE;
                Intrinsics.g(dortaVexParametersFragment, "this$0");
                // Clicks are ignored until dortaVexCard is set.
                if (dortaVexParametersFragment.dortaVexCard != null) {
                    NavController parametersNavController = FragmentExtensions.findNavController(dortaVexParametersFragment);
                    int action_bimpli_plus_param_to_amount_update = ResourceIds.action_bimpli_plus_param_to_amount_update;
                    String supplementaryPaymentId = dortaVexParametersFragment.getArgs().supplementaryPaymentId;
                    DortaVexCard dortaVexCard = dortaVexParametersFragment.dortaVexCard;
                    // The field is read a second time. If it is null here, Intrinsics.p is called
                    // and a null is thrown, which raises a NullPointerException instead of
                    // navigating.
                    if (dortaVexCard != null) {
                        DortaVexAmountUpdateBottomSheetFragmentArgs amountArgs = new DortaVexAmountUpdateBottomSheetFragmentArgs(supplementaryPaymentId, dortaVexCard.getTransactionPaymentLimit());
                        // The bundle is filled by hand with the two keys of the amount-update
                        // sheet's args: the payment id from this screen's args and the card's
                        // transaction limit as a float.
                        Bundle amountBundle = new Bundle();
                        amountBundle.putString("supplementaryPaymentId", amountArgs.supplementaryPaymentId);
                        amountBundle.putFloat("transactionPaymentLimit", amountArgs.transactionPaymentLimit);
                        parametersNavController.n(action_bimpli_plus_param_to_amount_update, amountBundle, null);
                        return;
                    }
                    Intrinsics.p("dortaVexCard");
                    throw null;
                }
                return;
            case 6:
                DortaVexTeasingFragment dortaVexTeasingFragment = (DortaVexTeasingFragment) this.target;
                int teasingFlag = DortaVexTeasingFragment.DEFAULT_FLAG;
                Intrinsics.g(dortaVexTeasingFragment, "this$0");
                // Two calls on the same controller in a fixed order: q first, then n with the
                // contact destination.
                FragmentExtensions.findNavController(dortaVexTeasingFragment).q();
                FragmentExtensions.findNavController(dortaVexTeasingFragment).n(ResourceIds.navigation_bimpli_plus_contact, null, null);
                return;
            case 7:
                DonationConfirmationFragment donationConfirmationFragment = (DonationConfirmationFragment) this.target;
                int donationZero = DonationConfirmationFragment.ZERO;
                Intrinsics.g(donationConfirmationFragment, "this$0");
                donationConfirmationFragment.navigateBack();
                return;
            case 8:
                JaltebexHubFragment jaltebexHubFragment = (JaltebexHubFragment) this.target;
                int hubIndex = JaltebexHubFragment.DEFAULT_INDEX;
                Intrinsics.g(jaltebexHubFragment, "this$0");
                FragmentExtensions.findNavController(jaltebexHubFragment).n(ResourceIds.action_jaltebex_hub_to_more_info, null, null);
                return;
            case 9:
                JalviliaHomeFragment jalviliaHomeFragment = (JalviliaHomeFragment) this.target;
                int homePosition = JalviliaHomeFragment.DEFAULT_POSITION;
                Intrinsics.g(jalviliaHomeFragment, "this$0");
                FragmentExtensions.findNavController(jalviliaHomeFragment).n(ResourceIds.navigation_jalvilia_favorite_recipes_list, null, null);
                return;
            case 10:
                JalviliaNoRecipesBottomSheetFragment jalviliaNoRecipesBottomSheetFragment = (JalviliaNoRecipesBottomSheetFragment) this.target;
                int noRecipesIndex = JalviliaNoRecipesBottomSheetFragment.ZERO_INDEX;
                Intrinsics.g(jalviliaNoRecipesBottomSheetFragment, "this$0");
                jalviliaNoRecipesBottomSheetFragment.l();
                return;
            case 11:
                JalviliaRecipeDetailsFragment jalviliaRecipeDetailsFragment = (JalviliaRecipeDetailsFragment) this.target;
                int recipeDetailsIndex = JalviliaRecipeDetailsFragment.INITIAL_INDEX;
                Intrinsics.g(jalviliaRecipeDetailsFragment, "this$0");
                FragmentExtensions.findNavController(jalviliaRecipeDetailsFragment).q();
                return;
            case 12:
                JalviliaTutorialFragment jalviliaTutorialFragment = (JalviliaTutorialFragment) this.target;
                int tutorialDefaultPage = JalviliaTutorialFragment.defaultPage;
                Intrinsics.g(jalviliaTutorialFragment, "this$0");
                int currentPage = jalviliaTutorialFragment.currentPage;
                // Page 3 is treated as the last page, so a click there calls navigateToHome
                // instead of paging.
                if (currentPage == 3) {
                    jalviliaTutorialFragment.navigateToHome();
                    return;
                } else {
                    ViewPager2 viewPager2 = jalviliaTutorialFragment.viewPager;
                    // nextPage starts at 3, so a currentPage above 3 moves the pager to item 3 and
                    // leaves currentPage unchanged. For example, currentPage 1 becomes 2, and the
                    // pager moves to item 2.
                    int nextPage = 3;
                    // A null pager ends in Intrinsics.p and a thrown null, before any page change.
                    if (viewPager2 == null) {
                        Intrinsics.p("viewPager");
                        throw null;
                    } else if (currentPage < 3) {
                        nextPage = currentPage + 1;
                        jalviliaTutorialFragment.currentPage = nextPage;
                    }
                    viewPager2.setCurrentItem(nextPage);
                    return;
                }
            case 13:
                CreateAccountActivity createAccountActivity = (CreateAccountActivity) this.target;
                int createAccountCode = CreateAccountActivity.defaultCode;
                Intrinsics.g(createAccountActivity, "this$0");
                createAccountActivity.openDeepLink("cesu");
                return;
            case 14:
                AddCadoOnBoardingFragment addCadoOnBoardingFragment = (AddCadoOnBoardingFragment) this.target;
                int addCadoState = AddCadoOnBoardingFragment.DEFAULT_STATE;
                Intrinsics.g(addCadoOnBoardingFragment, "this$0");
                // Same scan navigation as case 1, but with the CADO_ADD_PRODUCT workflow and
                // isEnabled read from the AddCadoState nav args.
                FragmentExtensions.findNavController(addCadoOnBoardingFragment).n(ResourceIds.action_add_cado_on_boarding_to_scan_card, new CreditCardScanFragmentArgs(CardScanWorkflow.CADO_ADD_PRODUCT, ((AddCadoState) addCadoOnBoardingFragment.navArgs.getValue()).isEnabled).toBundle(), null);
                return;
            case 15:
                CadoHubFragment cadoHubFragment = (CadoHubFragment) this.target;
                int cadoHubDefault = CadoHubFragment.DEFAULT_VALUE;
                Intrinsics.g(cadoHubFragment, "this$0");
                FragmentExtensions.findNavController(cadoHubFragment).n(ResourceIds.navigation_cado_spend, null, null);
                return;
            case 16:
                CadoSpendWalletBottomSheetFragment cadoSpendWalletBottomSheetFragment = (CadoSpendWalletBottomSheetFragment) this.target;
                int walletState = CadoSpendWalletBottomSheetFragment.INITIAL_STATE;
                Intrinsics.g(cadoSpendWalletBottomSheetFragment, "this$0");
                // Passes the external app's package name and the provider from
                // requireViewProviders to checkIntentAndStartExternalApp, then calls l on the
                // sheet.
                StartExternalActivityToolsKt.checkIntentAndStartExternalApp(cadoSpendWalletBottomSheetFragment, "com.google.android.apps.walletnfcrel", OtherToolsKt.requireViewProviders(cadoSpendWalletBottomSheetFragment).getExternalAppProvider());
                cadoSpendWalletBottomSheetFragment.l();
                return;
            case 17:
                BimpliCardBlockPermanentWhenOrderBottomSheetFragment bimpliCardBlockPermanentWhenOrderBottomSheetFragment = (BimpliCardBlockPermanentWhenOrderBottomSheetFragment) this.target;
                int blockDefault = BimpliCardBlockPermanentWhenOrderBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.g(bimpliCardBlockPermanentWhenOrderBottomSheetFragment, "this$0");
                FragmentExtensions.findNavController(bimpliCardBlockPermanentWhenOrderBottomSheetFragment).q();
                return;
            case 18:
                RequestPhysicalCardResultFragment requestPhysicalCardResultFragment = (RequestPhysicalCardResultFragment) this.target;
                int physicalCardZero = RequestPhysicalCardResultFragment.ZERO_VALUE;
                Intrinsics.g(requestPhysicalCardResultFragment, "this$0");
                requestPhysicalCardResultFragment.navigateToCardManager();
                return;
            case 19:
                PinCodeOnBoardingBottomSheetFragment pinCodeOnBoardingBottomSheetFragment = (PinCodeOnBoardingBottomSheetFragment) this.target;
                int pinCodeInitial = PinCodeOnBoardingBottomSheetFragment.INITIAL_VALUE;
                Intrinsics.g(pinCodeOnBoardingBottomSheetFragment, "this$0");
                // sendTooltipResult runs before the sheet's l, in that order.
                pinCodeOnBoardingBottomSheetFragment.sendTooltipResult();
                pinCodeOnBoardingBottomSheetFragment.l();
                return;
            case 20:
                PinCodePhoneNumberExpiredFragment pinCodePhoneNumberExpiredFragment = (PinCodePhoneNumberExpiredFragment) this.target;
                int phoneExpiredIndex = PinCodePhoneNumberExpiredFragment.DEFAULT_INDEX;
                Intrinsics.g(pinCodePhoneNumberExpiredFragment, "this$0");
                NavController phoneExpiredNavController = FragmentExtensions.findNavController(pinCodePhoneNumberExpiredFragment);
                // Calls s with the startDestinationId held in this fragment's nav args and false.
                phoneExpiredNavController.s(((PinCodePhoneNumberExpiredFragmentArgs) pinCodePhoneNumberExpiredFragment.navArgs.getValue()).startDestinationId, false);
                return;
            case 21:
                CardManagerFragment2 cardManagerFragment2 = (CardManagerFragment2) this.target;
                int cardManagerIndex = CardManagerFragment2.defaultIndex;
                Intrinsics.g(cardManagerFragment2, "this$0");
                // The cards info and its nitCard are each passed to Intrinsics.d and then used
                // with no further null check.
                Object cardsInfo = cardManagerFragment2.getCardViewModel().cardsInfo.d();
                Intrinsics.d(cardsInfo);
                Card card = ((CardsInfo) cardsInfo).nitCard;
                Intrinsics.d(card);
                // A virtual card branches on the wallet view model's cardInfoSource. With no value
                // it navigates to the ask-numbers screen; with a value it calls refreshCardInfo.
                if (card.isVirtualCard()) {
                    if (((QuadaTiaViewModel) cardManagerFragment2.walletViewModelLazy.getValue()).cardInfoSource.d() == null) {
                        FragmentExtensions.findNavController(cardManagerFragment2).n(ResourceIds.action_card_manager_v2_to_ask_numbers_card, null, null);
                        return;
                    } else {
                        ((QuadaTiaViewModel) cardManagerFragment2.walletViewModelLazy.getValue()).refreshCardInfo();
                        return;
                    }
                } else {
                    CardsViewModel cardViewModel = cardManagerFragment2.getCardViewModel();
                    // A non-virtual card starts a request chain. FlatMapObservable pairs
                    // loadUser's result with a CallbackFunctionAdapter wrapping a UserPhoneHandler
                    // for this view model, and executeRequest runs it tagged NIT_CARD_REQUESTS.
                    cardViewModel.executeRequest(new FlatMapObservable(cardViewModel.userRepository.loadUser(), new CallbackFunctionAdapter(adapterType, new UserPhoneHandler(cardViewModel))), CardsViewModel.CardAction.NIT_CARD_REQUESTS);
                    return;
                }
            case 22:
                CagnotteGcuBottomSheetFragment cagnotteGcuBottomSheetFragment = (CagnotteGcuBottomSheetFragment) this.target;
                int cagnotteDefault = CagnotteGcuBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.g(cagnotteGcuBottomSheetFragment, "this$0");
                CagnotteGcuViewModel cagnotteGcuViewModel = (CagnotteGcuViewModel) cagnotteGcuBottomSheetFragment.viewModelLazy.getValue();
                // Saves ACCEPT for the gcu that the repository returns for the "CAGNOTTE" key.
                cagnotteGcuViewModel.saveAnswer(cagnotteGcuViewModel.repository.getGcu("CAGNOTTE"), CagnotteGcuViewModel.GcuAnswer.ACCEPT);
                return;
            case 23:
                OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.target;
                int onBoardingZero = OnBoardingFragment.ZERO_VALUE;
                Intrinsics.g(onBoardingFragment, "this$0");
                FragmentExtensions.findNavController(onBoardingFragment).q();
                return;
            case 24:
                JaltebexAddressBottomSheetFragment jaltebexAddressBottomSheetFragment = (JaltebexAddressBottomSheetFragment) this.target;
                int addressIndex = JaltebexAddressBottomSheetFragment.DEFAULT_INDEX;
                Intrinsics.g(jaltebexAddressBottomSheetFragment, "this$0");
                // A null cities value makes the click do nothing. An empty list still opens a
                // dialog, with no items.
                List list = (List) jaltebexAddressBottomSheetFragment.getViewModel().cities.d();
                if (list != null) {
                    List list2 = list;
                    // The list is copied into a String array because the dialog items are a
                    // CharSequence array. A non-String element would make toArray throw
                    // ArrayStoreException.
                    Object[] array = list2.toArray(new String[0]);
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(jaltebexAddressBottomSheetFragment.requireContext());
                    AlertController.b_2 titleParams = dialogBuilder.params;
                    titleParams.d = titleParams.a.getText(R.string.address_city);
                    // CityListener receives the same list the item array was built from, so both
                    // share one order.
                    CityListener cityListener = new CityListener(jaltebexAddressBottomSheetFragment, list2);
                    AlertController.b_2 itemParams = dialogBuilder.params;
                    itemParams.n = (CharSequence[]) array;
                    itemParams.p = cityListener;
                    dialogBuilder.create().show();
                    return;
                }
                return;
            case 25:
                OpinionConfirmBottomSheetFragment opinionConfirmBottomSheetFragment = (OpinionConfirmBottomSheetFragment) this.target;
                int opinionConfirmDefault = OpinionConfirmBottomSheetFragment.DEFAULT_VALUE;
                Intrinsics.g(opinionConfirmBottomSheetFragment, "this$0");
                opinionConfirmBottomSheetFragment.l();
                return;
            case 26:
                OpinionRequestBottomSheetFragment opinionRequestBottomSheetFragment = (OpinionRequestBottomSheetFragment) this.target;
                int opinionRequestIndex = OpinionRequestBottomSheetFragment.DEFAULT_INDEX;
                Intrinsics.g(opinionRequestBottomSheetFragment, "this$0");
                OpinionViewModel viewModel = opinionRequestBottomSheetFragment.getViewModel();
                // Posts OPINION_FORM to the view model's mutableDestination through i.
                viewModel.mutableDestination.i(OpinionViewModel.OpinionDestination.OPINION_FORM);
                return;
            case 27:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                int aboutArg = AboutFragment.DEFAULT_ARG;
                Intrinsics.g(aboutFragment, "this$0");
                FragmentExtensions.findNavController(aboutFragment).n(ResourceIds.action_profile_to_profile_about_to_legal_notices, null, null);
                return;
            case 28:
                ProfileLoginFragment profileLoginFragment = (ProfileLoginFragment) this.target;
                int profileLoginIndex = ProfileLoginFragment.initialIndex;
                Intrinsics.g(profileLoginFragment, "this$0");
                NavController loginNavController = FragmentExtensions.findNavController(profileLoginFragment);
                Bundle loginBundle = new Bundle();
                // The update-password destination gets the fragment's currentId under the "login"
                // key.
                loginBundle.putString("login", profileLoginFragment.currentId);
                loginNavController.n(ResourceIds.navigation_benefits_update_password, loginBundle, null);
                return;
            // Catches every actionId not listed above and calls l on the phone-delay sheet.
            default:
                ProfileUserFormPhoneDelayBottomSheetFragment profileUserFormPhoneDelayBottomSheetFragment = (ProfileUserFormPhoneDelayBottomSheetFragment) this.target;
                int phoneDelayIndex = ProfileUserFormPhoneDelayBottomSheetFragment.DEFAULT_INDEX;
                Intrinsics.g(profileUserFormPhoneDelayBottomSheetFragment, "this$0");
                profileUserFormPhoneDelayBottomSheetFragment.l();
                return;
        }
    }
}
