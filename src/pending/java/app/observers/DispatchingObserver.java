/*
 * Adapts one value callback to the androidx lifecycle Observer interface, so a single class can
 * serve many screens. The constructor fixes an integer kind and a callback, and each later
 * onChanged call picks a switch branch by that kind. Every branch ends the same way: it hands the
 * observed value, unchanged, to the stored callback and returns. Branches differ only in whether
 * they read a CLASS_INIT field first, and from which class. Kinds 0 to 28 have their own branches;
 * any other value, including negative numbers, falls to the default branch.
 */
package app.observers;

import androidx.lifecycle.Observer;

import fr.telrador.benefits.ui.addproduct.BimpliAddIntensiteamWebViewFragmentSso;
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountUpdateBottomSheetFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingFragment;
import fr.telrador.benefits.ui.jaltebex.donation.AssociationsFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationConfirmationFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationFragment;
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment;
import fr.telrador.benefits.ui.jaltebex.liberteplus.LibertePlusFragment;
import fr.telrador.benefits.ui.jalvilia.favoriterecipes.JalviliaFavoriteRecipesListFragment;
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment;
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment;
import fr.telrador.benefits.ui.cado.globalhub.CadoGlobalHubFragment;
import fr.telrador.benefits.ui.cado.producthistory.CadoProductHistoryFragment;
import fr.telrador.benefits.ui.card.asknumbers.BimpliCardAskNumbersFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentBottomSheetFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPhoneNumberPasswordFragment;
import fr.telrador.benefits.ui.card.pincode.address.PinCodeAddressFragment;
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberBottomSheetFragment;
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberPasswordFragment;
import fr.telrador.benefits.ui.card.pincode.phone.PinCodePhoneNumberResultFragment;
import fr.telrador.benefits.ui.card.wallet.WalletWelcomeFragment;
import fr.telrador.benefits.ui.card.wallet.googlewallet.GoogleWalletInAppBottomSheetFragment;
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;

import functions.ValueCallback;
import internal.Intrinsics;

public final class DispatchingObserver implements Observer {
    /**
     * Selects the switch branch in onChanged and never changes after construction. Values 0 to 28
     * have dedicated branches; any other int, for example 29 or -1, runs the default branch that
     * reads CardManagerFragment.
     */
    public final int $kind;
    /**
     * Receives every value delivered to onChanged. It is stored without any check, so a null
     * callback is first looked at when onChanged runs, not when the observer is built.
     */
    public final ValueCallback listener;

    /**
     * Both arguments are stored as given. The kind alone decides which class field is read before
     * each callback, so the caller must pass the number that matches the intended fragment in this
     * class's table.
     */
    public DispatchingObserver(int i, ValueCallback valueCallback) {
        this.$kind = i;
        this.listener = valueCallback;
    }

    /**
     * Called with each value delivered to this Observer. The value may be null and is never
     * inspected here, so any handling of null belongs to the callback.
     */
    @Override
    public final void onChanged(Object obj) {
        // Most branches read a static field of the owning fragment so its class is initialised first.
        switch (this.$kind) {
            // Kind 0 is the first of 29 numbered branches, which run from 0 to 28 with no gaps.
            // Together with the default that makes 30 branches.
            case 0:
                {
                    // Each branch copies the field into a local and then checks and invokes that
                    // same local, so the check and the call always see the same reference.
                    ValueCallback listener = this.listener;
                    int i = BimpliAddIntensiteamWebViewFragmentSso.CLASS_INIT;
                    // The check runs before invoke, so whatever it does with a null callback
                    // happens before any value is delivered.
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    // The observed object passes through without cast, copy or filtering, so the
                    // callback sees exactly what this Observer was given.
                    listener.invoke(obj);
                    // This return stops fall-through into case 1. Every case ends with its own
                    // return, so a new case added without one would also run the branch below it.
                    return;
                }
            // Apart from the class it reads, this body is identical to case 0, as are all the
            // others. A change to the forwarding steps must therefore be repeated in all 30
            // branches to keep them consistent.
            case 1:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliAddProductFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 2 to 5 read the four classes imported from the dortavex packages. Inserting a
            // new kind in the middle would shift every later number, so existing constructor calls
            // would reach different classes.
            case 2:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexAmountCreationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 3:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexAmountUpdateBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 4:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexParametersFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 5:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexClosingFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 6 to 9 read the four classes imported from the donation package, one class per
            // kind.
            case 6:
                {
                    ValueCallback listener = this.listener;
                    int i = AssociationsFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 7:
                {
                    ValueCallback listener = this.listener;
                    int i = DonationAddressFormFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 8:
                {
                    ValueCallback listener = this.listener;
                    int i = DonationConfirmationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 9:
                {
                    ValueCallback listener = this.listener;
                    int i = DonationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 10 and 11 read the same class and behave the same in this class. The mapping
            // from kind to class is therefore not one-to-one, and either number may already be in
            // use by callers.
            case 10:
                {
                    ValueCallback listener = this.listener;
                    int i = JaltebexHubFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Same class read as kind 10. Removing this case would not break its callers; their
            // observers would fall to the default branch and read CardManagerFragment instead.
            case 11:
                {
                    ValueCallback listener = this.listener;
                    int i = JaltebexHubFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 12:
                {
                    ValueCallback listener = this.listener;
                    int i = LibertePlusFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 13 to 15 read the three classes imported from the jalvilia packages.
            case 13:
                {
                    ValueCallback listener = this.listener;
                    int i = JalviliaFavoriteRecipesListFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 14:
                {
                    ValueCallback listener = this.listener;
                    int i = JalviliaHomeFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 15:
                {
                    ValueCallback listener = this.listener;
                    int i = JalviliaRecipeDetailsFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 16 and 17 read the two classes imported from the cado packages.
            case 16:
                {
                    ValueCallback listener = this.listener;
                    int i = CadoGlobalHubFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 17:
                {
                    ValueCallback listener = this.listener;
                    int i = CadoProductHistoryFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 18 to 21 read the card asknumbers and card block permanent classes, in the
            // order they are imported.
            case 18:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardAskNumbersFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 19:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardBlockPermanentBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 20:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardBlockPermanentFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 21:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardBlockPhoneNumberPasswordFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Unlike its neighbours, kind 22 reads no class field before the check, so it only
            // validates and forwards the value.
            case 22:
                {
                    ValueCallback listener = this.listener;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 23 to 26 read the pincode classes: one address screen, then three phone
            // screens.
            case 23:
                {
                    ValueCallback listener = this.listener;
                    int i = PinCodeAddressFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 24:
                {
                    ValueCallback listener = this.listener;
                    int i = PinCodePhoneNumberBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 25:
                {
                    ValueCallback listener = this.listener;
                    int i = PinCodePhoneNumberPasswordFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 26:
                {
                    ValueCallback listener = this.listener;
                    int i = PinCodePhoneNumberResultFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 27 and 28 read the two wallet classes. Kind 28 is the highest number with its
            // own branch; the next value, 29, reaches the default.
            case 27:
                {
                    ValueCallback listener = this.listener;
                    int i = WalletWelcomeFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 28:
                {
                    ValueCallback listener = this.listener;
                    int i = GoogleWalletInAppBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Catches 29 and every value outside 0 to 28. An out-of-range kind does not fail; it
            // quietly behaves like this branch, reading CardManagerFragment and then forwarding
            // the value as usual.
            default:
                {
                    ValueCallback listener = this.listener;
                    int i = CardManagerFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
        }
    }
}
