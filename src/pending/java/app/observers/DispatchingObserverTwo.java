/*
 * Forwards each value delivered through the androidx lifecycle Observer interface to one stored
 * callback. Before doing so, it may read a CLASS_INIT field from a class chosen by an integer kind
 * fixed at construction. The constructor stores the kind and callback in final fields. Each
 * onChanged call then switches on the kind, runs at most one class read, checks the callback
 * through Intrinsics, invokes it with the value and returns. Kinds 0 to 28 each have a branch and
 * every other int goes to the default. Kind 10 reads nothing, and kind 18 reads a field of
 * RequestCodes rather than of a fragment.
 */
package app.observers;

import androidx.lifecycle.Observer;

import fr.telrador.benefits.ui.addproduct.BimpliAddIntensiteamWebViewFragmentSso;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountUpdateBottomSheetFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexWebViewFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingFragment;
import fr.telrador.benefits.ui.jaltebex.donation.AssociationsFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationConfirmationFragment;
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment;
import fr.telrador.benefits.ui.jaltebex.liberteplus.LibertePlusFragment;
import fr.telrador.benefits.ui.jalvilia.favoriterecipes.JalviliaFavoriteRecipesListFragment;
import fr.telrador.benefits.ui.jalvilia.home.JalviliaHomeFragment;
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionFragment;
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment;
import fr.telrador.benefits.ui.jalvilia.recipeslist.JalviliaRecipesFragment;
import fr.telrador.benefits.ui.cado.globalhub.CadoGlobalHubFragment;
import fr.telrador.benefits.ui.cado.producthistory.CadoProductHistoryFragment;
import fr.telrador.benefits.ui.cado.spend.CadoSpendFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentBottomSheetFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment;
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment;
import fr.telrador.benefits.ui.card.details.BimpliCardDetailsFragment;
import fr.telrador.benefits.ui.card.ecard.RequestPhysicalCardFragment;
import fr.telrador.benefits.ui.card.pincode.PinCodeOnBoardingBottomSheetFragment;
import fr.telrador.benefits.ui.card.wallet.WalletResultFragment;
import fr.telrador.benefits.ui.cardmanager.CardManagerFragment;

import functions.ValueCallback;
import internal.Intrinsics;
import fragments.RequestCodes;

/**
 * Same structure as DispatchingObserver but a different mapping from kind to class. For example,
 * kind 1 here reads DortaVexAmountCreationFragment, while kind 1 there reads
 * BimpliAddProductFragment. Reusing a kind from the other class picks the wrong initialisation.
 */
public final class DispatchingObserverTwo implements Observer {
    /**
     * Fixed at construction and consulted on every onChanged call. Values 0 to 28 have their own
     * branches; anything else, such as 29 or a negative number, runs the default branch that reads
     * CardManagerFragment.
     */
    public final int $kind;
    /**
     * The single destination for every observed value. No check happens at construction, so a null
     * here is first seen by the check inside onChanged.
     */
    public final ValueCallback listener;

    /**
     * Stores both arguments unchanged. The kind must come from this class's own table, since the
     * same number selects a different class in each observer class.
     */
    public DispatchingObserverTwo(int i, ValueCallback valueCallback) {
        this.$kind = i;
        this.listener = valueCallback;
    }

    /**
     * Runs once per delivered value, and the value may be null. Nothing here branches on the value
     * itself; only the fixed kind affects which steps run.
     */
    @Override
    public final void onChanged(Object obj) {
        // Most branches read a static field of the owning class so it is initialised first.
        switch (this.$kind) {
            // Kind 0 reads the same class as kind 0 in DispatchingObserver. That is one of the few
            // numbers whose class matches between the two tables.
            case 0:
                {
                    // The field is copied into a local first, and the check and the invoke both
                    // use that local, so they act on the same reference.
                    ValueCallback listener = this.listener;
                    int i = BimpliAddIntensiteamWebViewFragmentSso.CLASS_INIT;
                    // The check runs before invoke, so whatever it does with a null callback
                    // happens before the value is delivered.
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    // The value is forwarded as is, with no cast or copy, so the callback sees
                    // exactly what this Observer received.
                    listener.invoke(obj);
                    // Each case returns on its own; without this return control would fall into
                    // case 1 and run a second class read and a second invoke.
                    return;
                }
            // Kinds 1 to 6 read six classes from the dortavex packages, including the contact and
            // web view screens at kinds 3 and 5. Inserting a kind here would renumber every later
            // branch.
            case 1:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexAmountCreationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 2:
                {
                    // Apart from the class it reads, every body matches case 0. Changing how
                    // values are forwarded therefore means editing all 30 branches the same way.
                    ValueCallback listener = this.listener;
                    int i = DortaVexAmountUpdateBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 3:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexContactFragment.CLASS_INIT;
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
                    int i = DortaVexWebViewFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 6:
                {
                    ValueCallback listener = this.listener;
                    int i = DortaVexClosingFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 7 to 9 read the three donation-package classes imported here.
            case 7:
                {
                    ValueCallback listener = this.listener;
                    int i = AssociationsFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 8:
                {
                    ValueCallback listener = this.listener;
                    int i = DonationAddressFormFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 9:
                {
                    ValueCallback listener = this.listener;
                    int i = DonationConfirmationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kind 10 reads no class field and goes straight to the check and the callback. Its
            // behaviour does not depend on any class being touched first.
            case 10:
                {
                    ValueCallback listener = this.listener;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Only kind 11 reads JaltebexHubFragment in this class, while kind 12 reads
            // LibertePlusFragment.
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
            // Kinds 13 to 17 read the five classes imported from the jalvilia packages, in import
            // order: favourite recipes, home, question, recipe details and recipes list.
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
                    int i = JalviliaQuestionFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 16:
                {
                    ValueCallback listener = this.listener;
                    int i = JalviliaRecipeDetailsFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 17:
                {
                    ValueCallback listener = this.listener;
                    int i = JalviliaRecipesFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kind 18 reads a field of RequestCodes from the fragments package rather than a ui
            // fragment. Its branch body is otherwise the same as the rest.
            case 18:
                {
                    ValueCallback listener = this.listener;
                    int i = RequestCodes.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 19 to 21 read the three cado classes: global hub, product history and spend.
            case 19:
                {
                    ValueCallback listener = this.listener;
                    int i = CadoGlobalHubFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 20:
                {
                    ValueCallback listener = this.listener;
                    int i = CadoProductHistoryFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 21:
                {
                    ValueCallback listener = this.listener;
                    int i = CadoSpendFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 22 and 23 read the two card block permanent classes.
            case 22:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardBlockPermanentBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 23:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardBlockPermanentFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 24 to 26 read the card migration, card details and physical card request
            // classes, one per kind.
            case 24:
                {
                    ValueCallback listener = this.listener;
                    int i = JaltebexCardMigrationFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 25:
                {
                    ValueCallback listener = this.listener;
                    int i = BimpliCardDetailsFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 26:
                {
                    ValueCallback listener = this.listener;
                    int i = RequestPhysicalCardFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Kinds 27 and 28 read the pincode onboarding and wallet result classes. Kind 28 is
            // the highest number with a dedicated branch here.
            case 27:
                {
                    ValueCallback listener = this.listener;
                    int i = PinCodeOnBoardingBottomSheetFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            case 28:
                {
                    ValueCallback listener = this.listener;
                    int i = WalletResultFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(listener, "$tmp0");
                    listener.invoke(obj);
                    return;
                }
            // Reached by 29 and by any value outside 0 to 28, negative ones included. An
            // out-of-range kind does not fail; it reads CardManagerFragment and then forwards the
            // value like every other branch.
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
