/*
 * Binds layouts with a button, an extra view and two text views under a root whose class depends
 * on variant. Variants 3 and 4 are ScrollView roots, 1 is a LinearLayoutCompat, and 0, 2 and every
 * other value are ConstraintLayouts. Every constructor takes the variant from its caller. getRoot,
 * getScrollRoot and getRootLayout cast the same rootView to the matching type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View buttonView;
    public final View extraView;
    public final MaterialTextView firstTextView;
    public final MaterialTextView secondTextView;

    /**
     * The three constructors place extraView and secondTextView at different positions: fourth and
     * fifth here, fifth and fourth in the next, third and fifth in the last. Arguments must match
     * the chosen overload.
     */
    public ScrollTextBinding(ViewGroup rootView, MaterialButton buttonView,
            MaterialTextView firstTextView, View extraView, MaterialTextView secondTextView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.firstTextView = firstTextView;
        this.extraView = extraView;
        this.secondTextView = secondTextView;
    }

    public ScrollTextBinding(ConstraintLayout rootView, MaterialButton buttonView,
            MaterialTextView firstTextView, MaterialTextView secondTextView, View extraView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.extraView = extraView;
    }

    public ScrollTextBinding(ViewGroup rootView, View buttonView, View extraView,
            MaterialTextView firstTextView, MaterialTextView secondTextView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.extraView = extraView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Valid only for variants 3 and 4; any other root makes the cast throw ClassCastException.
     */
    public ScrollView getScrollRoot() {
        return (ScrollView) rootView;
    }

    /**
     * Valid for variants whose root is a ConstraintLayout; on 1, 3 or 4 the cast throws.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 3:
                return (ScrollView) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 1:
                return (LinearLayoutCompat) rootView;
            case 0:
                return (ConstraintLayout) rootView;
            case 4:
                return (ScrollView) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

}
