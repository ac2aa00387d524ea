/*
 * Keeps the root of a card layout and one content view, and returns the root from getRoot after a
 * cast chosen by the layoutVariant the caller passes in.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class CardContainerBinding implements ViewBinding {
    public final ViewGroup container;
    public final int layoutVariant;

    public final View contentView;

    public CardContainerBinding(ViewGroup rootView, View contentView2, View extraView,
                                 MaterialTextView extraText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.container = rootView;
        this.contentView = contentView2;
    }

    @Override
    public final View getRoot() {
        // The root must match the variant: 1 needs a ConstraintLayout and every other value a
        // MaterialCardView, otherwise the cast throws ClassCastException when getRoot is called.
        switch (layoutVariant) {
            case 0:
                return (MaterialCardView) container;
            case 1:
                return (ConstraintLayout) container;
            default:
                return (MaterialCardView) container;
        }
    }

}
