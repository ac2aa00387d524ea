/*
 * Binds several layouts that share root, button, extra, icon and text slots, told apart by
 * variant. The generic constructor takes any variant. The card constructor fixes variant 6 and
 * keeps the card in rootView and its inner ConstraintLayout in buttonView. The two static binders
 * look up their required children in order, throw naming the first missing id, and build variant 8
 * or 4 with a ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecipeItemBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View buttonView;
    /**
     * Typed as Object so it can hold an ImageView (variant 8), a LinearProgressIndicator (variant
     * 4) or a TextView (variant 6); callers must cast it.
     */
    public final Object extraView;
    public final View iconView;
    public final View textView;

    public RecipeItemBinding(ViewGroup rootView, View buttonView, Object extraView, View iconView,
            View textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.textView = textView;
    }

    /**
     * The parameter order differs from the generic constructor: the ConstraintLayout comes first
     * and is stored as buttonView, while the MaterialCardView becomes rootView.
     */
    public RecipeItemBinding(ConstraintLayout buttonView, MaterialCardView rootView, TextView extraView,
            MaterialCheckBox iconView, TextView textView) {
        this.variant = 6;
        this.buttonView = buttonView;
        this.rootView = rootView;
        this.extraView = extraView;
        this.iconView = iconView;
        this.textView = textView;
    }

    /**
     * For every other variant the root itself is cast, so roots of another class, such as the
     * card, scroll view and refresh layout of variants 0, 1 and 3, throw ClassCastException here.
     */
    public ConstraintLayout getRootLayout() {
        // The card variant keeps its constraint layout in buttonView.
        if (variant == 6) {
            return (ConstraintLayout) buttonView;
        }
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        // Worked case: variant 6 matches no case, so default calls getRootLayout, which returns
        // the inner ConstraintLayout from buttonView rather than the MaterialCardView in rootView.
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            case 1:
                return (NestedScrollView) rootView;
            case 3:
                return (SwipeRefreshLayout) rootView;
            default:
                return getRootLayout();
        }
    }

    public static RecipeItemBinding bindAddProduct(View view) {
        // Each id is set before its lookup, so if iv_no_product_background is missing the
        // exception names that id and tv_no_product is never searched.
        int id = ResourceIds.bt_add_product;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.ic_bimpli;
            ImageView extraView = ViewBindings.findChildViewById(view, id);
            if (extraView != null) {
                id = ResourceIds.iv_no_product_background;
                ImageView iconView = ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = ResourceIds.tv_no_product;
                    MaterialTextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Variant 8 has no case in getRoot, so getRoot reaches getRootLayout and
                        // returns this ConstraintLayout root.
                        return new RecipeItemBinding((ConstraintLayout) view, button, extraView,
                                iconView, textView, 8);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public static RecipeItemBinding bindRecipeItem(View view) {
        int id = ResourceIds.jalviliaRecipeItemImage;
        ImageView buttonView = ViewBindings.findChildViewById(view, id);
        if (buttonView != null) {
            id = ResourceIds.jalviliaRecipeItemProgressBar;
            LinearProgressIndicator extraView =
                    ViewBindings.findChildViewById(view, id);
            if (extraView != null) {
                id = ResourceIds.jalviliaRecipeItemSubtitle;
                TextView iconView = ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = ResourceIds.jalviliaRecipeItemTitle;
                    TextView textView = ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Variant 4 likewise falls through to getRootLayout. The image is stored
                        // as buttonView, the progress bar as extraView, the subtitle as iconView
                        // and the title as textView.
                        return new RecipeItemBinding((ConstraintLayout) view, buttonView, extraView,
                                iconView, textView, 4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

}
