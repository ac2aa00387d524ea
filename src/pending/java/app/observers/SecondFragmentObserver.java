/*
 * Routes each change reported to this androidx Observer into one stored l_2 callback, using the
 * integer kind to pick a branch of a switch over 0 to 28 plus a default. The constructor fixes
 * kind and callback in final fields, so the branch taken never changes for a given instance. Every
 * branch follows the same steps: copy the callback to a local, read one static field of a screen
 * class into an int local, pass the callback and the label "$tmp0" to j_2.g, then call invoke with
 * the observed object. The callback therefore always receives obj as delivered, and the branches
 * differ only in which screen field they read.
 */
package app.observers;

import androidx.lifecycle.Observer;

import fr.telrador.benefits.ui.addproduct.BimpliAddIntensiteamWebViewFragmentSso;
import fr.telrador.benefits.ui.addproduct.BimpliAddProductFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexAmountCreationFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexContactFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.DortaVexParametersFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v1.DortaVexContactFormBottomSheetFragment;
import fr.telrador.benefits.ui.jaltebex.dortavex.closing.v2.DortaVexClosingFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationAddressFormFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationConfirmationFragment;
import fr.telrador.benefits.ui.jaltebex.donation.DonationFragment;
import fr.telrador.benefits.ui.jaltebex.hub.JaltebexHubFragment;
import fr.telrador.benefits.ui.jaltebex.liberteplus.LibertePlusFragment;
import fr.telrador.benefits.ui.jalvilia.favoriterecipes.JalviliaFavoriteRecipesListFragment;
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionFragment;
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment;
import fr.telrador.benefits.ui.jalvilia.recipeslist.JalviliaRecipesFragment;
import fr.telrador.benefits.ui.cado.globalhub.CadoGlobalHubFragment;
import fr.telrador.benefits.ui.cado.spend.CadoSpendFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentBottomSheetFragment;
import fr.telrador.benefits.ui.card.block.permanent.BimpliCardBlockPermanentFragment;
import fr.telrador.benefits.ui.card.cardmigration.JaltebexCardMigrationFragment;
import fr.telrador.benefits.ui.card.details.BimpliCardDetailsBottomSheetFragmentBottomSheetFragment;
import fr.telrador.benefits.ui.card.details.v2.BimpliCardDetailsV2Fragment;
import fragments.RequestCodes;
import ci.l_2;
import di.j_2;

/**
 * Mirrors FirstFragmentObserver in shape, but its table includes Jalvilia favorite and recipe
 * detail screens and card detail screens that the other lacks. From 3 upward, the same number
 * mostly means a different field in the two classes.
 */
public final class SecondFragmentObserver implements Observer {
    /**
     * The number is only a position in this switch. The same value selects another screen's field
     * in FirstFragmentObserver: 3 reads DortaVexContactFragment here but
     * DortaVexAmountUpdateBottomSheetFragment there. Reordering or inserting a case silently
     * redirects every caller that passes a number.
     */
    public final int kind;
    /**
     * The field is final, so every notification for this instance goes to the same callback, and
     * pointing elsewhere needs a new observer.
     */
    public final l_2 callback;

    /**
     * kind is stored as given. Negatives and numbers above 28 are accepted and later resolve to
     * the default branch.
     */
    public SecondFragmentObserver(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Nothing here reads or checks obj, so a null change is passed to the callback as null.
     */
    @Override
    public final void onChanged(Object obj) {
        // Each case reads a static field of the owning screen, then forwards the value to the callback.
        switch (kind) {
            case 0:
                l_2 value = callback;
                int var = BimpliAddIntensiteamWebViewFragmentSso.INITIAL_VALUE;
                // The callback and a fixed label go to j_2.g ahead of invoke, in this order in
                // each branch.
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 1:
                value = callback;
                var = BimpliAddProductFragment.ZERO;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 2:
                value = callback;
                var = DortaVexAmountCreationFragment.DEFAULT_VALUE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // From here the numbering departs from FirstFragmentObserver. This 3 reads
            // DortaVexContactFragment.defaultValue, which that class reaches under 4 and 5.
            case 3:
                value = callback;
                var = DortaVexContactFragment.defaultValue;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 4:
                value = callback;
                var = DortaVexParametersFragment.DEFAULT_RESULT;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 5:
                value = callback;
                var = DortaVexContactFormBottomSheetFragment.DEFAULT_RESULT;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 6:
                value = callback;
                var = DortaVexClosingFragment.zero;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // Kinds 6 and 7 both read DortaVexClosingFragment.zero and behave the same. Removing
            // this case would send kind 7 to the default branch rather than shift other numbers.
            case 7:
                value = callback;
                var = DortaVexClosingFragment.zero;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 8:
                value = callback;
                var = DonationAddressFormFragment.ZERO_VALUE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 9:
                value = callback;
                var = DonationAddressFormFragment.ZERO_VALUE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 10:
                value = callback;
                var = DonationConfirmationFragment.ZERO;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 11:
                value = callback;
                var = DonationFragment.DEFAULT_ZERO;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 12:
                value = callback;
                var = JaltebexHubFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // This repeats case 12, so kinds 12 and 13 are interchangeable. The table has six such
            // pairs: 6 and 7, 8 and 9, 12 and 13, 18 and 19, 24 and 25, and 26 and 27.
            case 13:
                value = callback;
                var = JaltebexHubFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 14:
                value = callback;
                var = LibertePlusFragment.DEFAULT_START;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // JalviliaFavoriteRecipesListFragment appears only in this class. In
            // FirstFragmentObserver, kind 15 reads RematerializationFragment instead.
            case 15:
                value = callback;
                var = JalviliaFavoriteRecipesListFragment.DEFAULT_VALUE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 16:
                value = callback;
                var = JalviliaQuestionFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // Worked case: kind 17 reads JalviliaRecipeDetailsFragment.INITIAL_INDEX, yet invoke
            // still receives obj itself, so the callback's argument is the same as under any other
            // kind.
            case 17:
                value = callback;
                var = JalviliaRecipeDetailsFragment.INITIAL_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 18:
                value = callback;
                var = JalviliaRecipesFragment.INITIAL_POSITION;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 19:
                value = callback;
                var = JalviliaRecipesFragment.INITIAL_POSITION;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // RequestCodes.REQUEST_CODE, the one non-fragment field in this table, sits at 20 here
            // but at 18 in FirstFragmentObserver.
            case 20:
                value = callback;
                var = RequestCodes.REQUEST_CODE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 21:
                value = callback;
                var = CadoGlobalHubFragment.DEFAULT_ARG;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 22:
                value = callback;
                var = CadoSpendFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // Reads DEFAULT_FLAG from the bottom-sheet variant of the permanent block screen,
            // which is distinct from the BimpliCardBlockPermanentFragment field used by 24 and 25.
            case 23:
                value = callback;
                var = BimpliCardBlockPermanentBottomSheetFragment.DEFAULT_FLAG;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 24:
                value = callback;
                var = BimpliCardBlockPermanentFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 25:
                value = callback;
                var = BimpliCardBlockPermanentFragment.DEFAULT_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 26:
                value = callback;
                var = JaltebexCardMigrationFragment.INITIAL_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            case 27:
                value = callback;
                var = JaltebexCardMigrationFragment.INITIAL_INDEX;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // Kind 28 and the default are the only branches that read card detail screens.
            case 28:
                value = callback;
                var = BimpliCardDetailsBottomSheetFragmentBottomSheetFragment.LAYOUT_FLAG;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
            // Takes 29 and any other unlisted number, including negatives. An unexpected kind is
            // not rejected; it reads BimpliCardDetailsV2Fragment.ZERO_VALUE and still invokes the
            // callback.
            default:
                value = callback;
                var = BimpliCardDetailsV2Fragment.ZERO_VALUE;
                j_2.g(value, "$tmp0");
                value.invoke(obj);
                break;
        }
    }
}
