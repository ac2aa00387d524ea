/*
 * Keeps the root, header and footer views of a layout that may be built on one of three root
 * types, and returns that root through getRoot after a cast chosen by the layoutVariant the caller
 * passes in.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class HeaderFooterBinding implements ViewBinding {
    public final ViewGroup container;
    public final int layoutVariant;

    public final View footerView;
    public final View headerView;

    public HeaderFooterBinding(ViewGroup rootView, View headerView2, View footerView2,
                                   int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.container = rootView;
        this.headerView = headerView2;
        this.footerView = footerView2;
    }

    @Override
    public final View getRoot() {
        // Variant 0 expects a ConstraintLayout, 1 a LinearLayoutCompat, and any other value a
        // ScrollView; a mismatched root throws ClassCastException here.
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) container;
            case 1:
                return (LinearLayoutCompat) container;
            default:
                return (ScrollView) container;
        }
    }

}
