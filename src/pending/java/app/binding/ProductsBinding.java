/*
 * Holds typed references to the views of a products screen under shared field names, with a kind
 * code choosing how the root is cast. The first constructor fixes kind 0 for a ConstraintLayout
 * root, and the second takes views plus a kind. bind walks the required children of an existing
 * view one at a time, stops at the first missing one and throws with its ID; on success it builds
 * a kind 2 binding with a LinearLayout root. getRoot casts container to ConstraintLayout for kinds
 * 0 and 1 and to LinearLayout otherwise.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;

import app.util.FragmentExtensions;

public final class ProductsBinding implements e2.a_2 {

    public final int kind;
    public final ViewGroup container;

    public final MaterialButton actionButton;

    public final View productsLayout;

    public final View spacer;

    public final TextView apzText;

    public final TextView messageText;

    public final TextView mobilityText;

    public final View subtitleText;

    public final View titleText;

    /**
     * Kind 0: an ImageView is stored as spacer, a RecyclerView as subtitleText and a
     * NestedScrollView as titleText, so these fields hold different widget types for this kind.
     */
    public ProductsBinding(
            ConstraintLayout container,
            ImageView spacer,
            TextView apzText,
            RecyclerView subtitleText,
            NestedScrollView titleText,
            TextView messageText,
            TextView mobilityText,
            MaterialButton actionButton,
            ConstraintLayout productsLayout
    ) {
        this.kind = 0;
        this.container = container;
        this.spacer = spacer;
        this.apzText = apzText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.messageText = messageText;
        this.mobilityText = mobilityText;
        this.actionButton = actionButton;
        this.productsLayout = productsLayout;
    }

    /**
     * Generic form that bind uses with kind 2; it takes MaterialTextView for apzText, messageText
     * and mobilityText, which the TextView fields accept.
     */
    public ProductsBinding(
            ViewGroup container,
            MaterialButton actionButton,
            View productsLayout,
            View spacer,
            MaterialTextView apzText,
            MaterialTextView messageText,
            MaterialTextView mobilityText,
            View subtitleText,
            View titleText,
            int kind
    ) {
        this.kind = kind;
        this.container = container;
        this.actionButton = actionButton;
        this.productsLayout = productsLayout;
        this.spacer = spacer;
        this.apzText = apzText;
        this.messageText = messageText;
        this.mobilityText = mobilityText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static ProductsBinding bind(View rootView) {
        // actionViewId tracks the ID looked up at each step, so the throw after the chain names
        // the first missing view; if bt_action, li_products and s_space resolve but tv_apz does
        // not, the message reports tv_apz and no later lookup runs.
        int actionViewId = ResourceIds.bt_action;
        // Each result is cast before its null check, so a view of the wrong class fails with
        // ClassCastException instead of the missing-view message.
        MaterialButton actionButton = (MaterialButton) FragmentExtensions.findChildViewById(rootView, actionViewId);
        if (actionButton != null) {
            actionViewId = ResourceIds.li_products;
            LinearLayout productsLayout = (LinearLayout) FragmentExtensions.findChildViewById(rootView, actionViewId);
            if (productsLayout != null) {
                actionViewId = ResourceIds.s_space;
                Space spacer = (Space) FragmentExtensions.findChildViewById(rootView, actionViewId);
                if (spacer != null) {
                    actionViewId = ResourceIds.tv_apz;
                    final MaterialTextView apzText =
                            (MaterialTextView) FragmentExtensions.findChildViewById(rootView, actionViewId);
                    if (apzText != null) {
                        actionViewId = ResourceIds.tv_message;
                        final MaterialTextView messageText =
                                (MaterialTextView) FragmentExtensions.findChildViewById(rootView, actionViewId);
                        if (messageText != null) {
                            actionViewId = ResourceIds.tv_mobility;
                            final MaterialTextView mobilityText =
                                    (MaterialTextView) FragmentExtensions.findChildViewById(rootView, actionViewId);
                            if (mobilityText != null) {
                                actionViewId = ResourceIds.tv_subtitle;
                                final MaterialTextView subtitleText =
                                        (MaterialTextView) FragmentExtensions.findChildViewById(rootView, actionViewId);
                                if (subtitleText != null) {
                                    actionViewId = ResourceIds.tv_title;
                                    final MaterialTextView titleText =
                                            (MaterialTextView) FragmentExtensions.findChildViewById(rootView, actionViewId);
                                    if (titleText != null) {
                                        // The root must be a LinearLayout; kind 2 sends getRoot to
                                        // its default branch, which casts it the same way.
                                        return new ProductsBinding(
                                                (LinearLayout) rootView,
                                                actionButton,
                                                productsLayout,
                                                spacer,
                                                apzText,
                                                messageText,
                                                mobilityText,
                                                subtitleText,
                                                titleText,
                                                2
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name turns the numeric ID into a
        // readable one.
        String idName = rootView.getResources().getResourceName(actionViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Casts to ConstraintLayout for every kind, so it throws on a kind 2 binding whose container
     * is a LinearLayout.
     */
    public ConstraintLayout getLayout() {
        return switch (this.kind) {
            default -> (ConstraintLayout) this.container;
            case 0 -> (ConstraintLayout) this.container;
        };
    }

    @Override
    public View getRoot() {
        return switch (this.kind) {
            default -> (LinearLayout) this.container;
            case 0 -> getLayout();
            case 1 -> getLayout();
        };
    }
}
