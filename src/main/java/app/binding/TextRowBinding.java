/*
 * Holds a single TextView under a root chosen by variant: 0 is a LinearLayoutCompat root and any
 * other value a ConstraintLayout. A root of another class makes getRoot throw ClassCastException.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final TextView textView;

    /**
     * Stores its arguments as given; the caller's variant must match the root's real class.
     */
    public TextRowBinding(ViewGroup rootView, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayoutCompat) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

}
