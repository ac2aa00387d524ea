/*
 * Binds a detail screen that exists in three layouts: two rooted in a ScrollView (variants 0 and
 * 1) and one rooted in a ConstraintLayout (variant 2), with each constructor fixing its own
 * variant. The seven child slots are typed loosely because each layout puts different widgets in
 * them. bind builds the variant 1 binding from an inflated view by finding each child by id and
 * failing on the first one missing. getRoot sends the two ScrollView variants through
 * getScrollView and casts the rest to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class ScrollDetailBinding implements ViewBinding {
    public final ViewGroup container;

    public final int layoutVariant;

    public final View extraView;
    public final View footerView;
    public final View imageView;
    /**
     * Typed TextView so it can hold a MaterialTextView in variants 0 and 1 and a MaterialButton in
     * variant 2.
     */
    public final TextView labelText;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;

    public ScrollDetailBinding(ScrollView rootView, ImageView imageView2, MaterialTextView firstText2,
                                   MaterialTextView secondText2, MaterialTextView thirdText2,
                                   MaterialTextView labelText, MaterialTextView extraView2,
                                   MaterialTextView footerView2) {
        this.layoutVariant = 0;
        this.container = rootView;
        this.imageView = imageView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.labelText = labelText;
        this.extraView = extraView2;
        this.footerView = footerView2;
    }

    /**
     * In this variant imageView holds a Group, extraView a ShapeableImageView and footerView a
     * RecyclerView.
     */
    public ScrollDetailBinding(ScrollView rootView, Group imageView2, ShapeableImageView extraView2,
                                   RecyclerView footerView2, MaterialTextView firstText2,
                                   MaterialTextView secondText2, MaterialTextView thirdText2,
                                   MaterialTextView labelText) {
        this.layoutVariant = 1;
        this.container = rootView;
        this.imageView = imageView2;
        this.extraView = extraView2;
        this.footerView = footerView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
        this.labelText = labelText;
    }

    /**
     * Variant 2 puts MaterialButtons in labelText and extraView, and ImageViews in imageView and
     * footerView.
     */
    public ScrollDetailBinding(ConstraintLayout rootView, MaterialButton labelText, MaterialButton extraView2,
                                   ImageView imageView2, ImageView footerView2,
                                   MaterialTextView firstText2, MaterialTextView secondText2, MaterialTextView thirdText2) {
        this.layoutVariant = 2;
        this.container = rootView;
        this.labelText = labelText;
        this.extraView = extraView2;
        this.imageView = imageView2;
        this.footerView = footerView2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
    }

    /**
     * Both branches cast to ScrollView, so calling this on a variant 2 binding throws
     * ClassCastException.
     */
    public final ScrollView getScrollView() {
        switch (layoutVariant) {
            case 0:
                return (ScrollView) container;
            default:
                return (ScrollView) container;
        }
    }

    /**
     * Variant 1 from the marketing article's layout (fragment_news_bimpli_marketing_article).
     */
    public static ScrollDetailBinding bind(View view) {
        // id always names the lookup in progress, so when a child is missing the exception below
        // reports exactly that one and later ids are never checked.
        int id = ResourceIds.gv_list;
        // findChildViewById is generic, so each result takes the type of the variable it is
        // assigned to without an explicit cast.
        Group list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = ResourceIds.iv_image;
            ShapeableImageView image = ViewBindings.findChildViewById(view, id);
            if (image != null) {
                id = ResourceIds.rv_marketing;
                RecyclerView marketing = ViewBindings.findChildViewById(view, id);
                if (marketing != null) {
                    id = ResourceIds.tv_content;
                    MaterialTextView content = ViewBindings.findChildViewById(view, id);
                    if (content != null) {
                        id = ResourceIds.tv_date;
                        MaterialTextView date = ViewBindings.findChildViewById(view, id);
                        if (date != null) {
                            id = ResourceIds.tv_marketing;
                            MaterialTextView marketingTitle = ViewBindings.findChildViewById(view, id);
                            if (marketingTitle != null) {
                                id = ResourceIds.tv_title;
                                MaterialTextView title = ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    // Arguments land in the variant 1 slots: gv_list in imageView,
                                    // iv_image in extraView, rv_marketing in footerView,
                                    // tv_content in firstText, tv_date in secondText, tv_marketing
                                    // in thirdText and tv_title in labelText. The passed view must
                                    // itself be a ScrollView, or this cast throws.
                                    return new ScrollDetailBinding((ScrollView) view, list, image, marketing,
                                            content, date, marketingTitle, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        // Variants 0 and 1 come from ScrollView constructors and variant 2 from the
        // ConstraintLayout one, so the cast in each branch matches the stored root.
        switch (layoutVariant) {
            case 0:
                return getScrollView();
            case 1:
                return getScrollView();
            default:
                return (ConstraintLayout) container;
        }
    }

}
