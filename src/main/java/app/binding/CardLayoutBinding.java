/*
 * Wraps several card-like layouts behind one set of View-typed fields. The variant is fixed at 1
 * by the typed constructor or passed in by the generic one, and it tells getRoot which container
 * class the root really is.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardLayoutBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View buttonView;
    public final View firstImageView;
    public final View labelView;
    public final View secondImageView;

    /**
     * Mind the order: here secondImageView comes before labelView, while the generic constructor
     * takes labelView first.
     */
    public CardLayoutBinding(ConstraintLayout rootView, MaterialButton buttonView,
            ImageView firstImageView, ImageView secondImageView, MaterialTextView labelView) {
        this.variant = 1;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.labelView = labelView;
    }

    public CardLayoutBinding(ViewGroup rootView, View buttonView, View firstImageView,
            View labelView, View secondImageView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.firstImageView = firstImageView;
        this.labelView = labelView;
        this.secondImageView = secondImageView;
    }

    /**
     * Only valid when the root is a ConstraintLayout, as in variants 0 and 1; other variants make
     * the cast throw ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        // Variant 2 is a LinearLayout, 3 a LinearLayoutCompat, 0 and 1 a ConstraintLayout, and any
        // other value a MaterialCardView; a variant that does not match the real root type throws
        // ClassCastException.
        switch (variant) {
            case 2:
                return (LinearLayout) rootView;
            case 0:
                return (ConstraintLayout) rootView;
            case 3:
                return (LinearLayoutCompat) rootView;
            case 1:
                return (ConstraintLayout) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

}
