/*
 * Holds a root and five child views for a family of layouts that differ in root type, with the
 * caller passing layoutVariant to say which one applies. getRoot maps the variant to a cast and
 * hands the ConstraintLayout cases to getConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class MultiViewBinding implements ViewBinding {
    public final ViewGroup container;

    public final int layoutVariant;

    public final View titleView;
    public final View contentView;
    public final View footerView;
    public final View actionView;
    public final View iconView;

    /**
     * layoutVariant must agree with the class of rootView, because nothing checks it until getRoot
     * casts the container.
     */
    public MultiViewBinding(ViewGroup rootView, View titleView2, View contentView2, View footerView2,
                            View actionView2, View iconView2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.container = rootView;
        this.titleView = titleView2;
        this.contentView = contentView2;
        this.footerView = footerView2;
        this.actionView = actionView2;
        this.iconView = iconView2;
    }

    /**
     * Every branch performs the same cast, so this throws ClassCastException for any root that is
     * not a ConstraintLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (layoutVariant) {
            case 2:
                return (ConstraintLayout) container;
            case 3:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    @Override
    public final View getRoot() {
        // 0 expects a FrameLayout, 1 a LinearLayoutCompat, 4 a ScrollView, 5 a SwipeRefreshLayout,
        // and 2, 3 or any other value a ConstraintLayout. Since ScrollView extends FrameLayout, a
        // ScrollView root also passes with variant 0.
        switch (layoutVariant) {
            case 0:
                return (FrameLayout) container;
            case 5:
                return (SwipeRefreshLayout) container;
            case 4:
                return (ScrollView) container;
            case 1:
                return (LinearLayoutCompat) container;
            case 2:
                return this.getConstraintLayout();
            case 3:
                return this.getConstraintLayout();
            default:
                return this.getConstraintLayout();
        }
    }

}
