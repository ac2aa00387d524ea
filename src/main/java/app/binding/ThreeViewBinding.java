/*
 * Holds a root plus header, body and footer views for layouts whose root may be a
 * LinearLayoutCompat, a FrameLayout or a ScrollView, with layoutVariant telling getRoot which cast
 * to apply.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class ThreeViewBinding implements ViewBinding {
    public final ViewGroup container;

    public final int layoutVariant;

    public final View bodyView;
    public final View footerView;
    public final View headerView;

    /**
     * The variant passed in must match the root: 1 for a plain FrameLayout, or a value other than
     * 0 and 1 when the FrameLayout is actually a ScrollView, which extends it; 0 would cast it to
     * LinearLayoutCompat and throw.
     */
    public ThreeViewBinding(FrameLayout rootView, View headerView2, View bodyView2,
                                   View footerView2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.container = rootView;
        this.headerView = headerView2;
        this.bodyView = bodyView2;
        this.footerView = footerView2;
    }

    /**
     * Fixes variant 0, which getRoot casts back to LinearLayoutCompat.
     */
    public ThreeViewBinding(LinearLayoutCompat rootView, MaterialTextView headerView2, View footerView2,
                                   MaterialTextView bodyView2) {
        this.container = rootView;
        this.layoutVariant = 0;
        this.headerView = headerView2;
        this.footerView = footerView2;
        this.bodyView = bodyView2;
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (LinearLayoutCompat) container;
            case 1:
                return (FrameLayout) container;
            default:
                return (ScrollView) container;
        }
    }

}
