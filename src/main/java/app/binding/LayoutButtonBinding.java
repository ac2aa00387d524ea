/*
 * Binds a ConstraintLayout root and a MaterialButton, with getRoot reaching the root through
 * getLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LayoutButtonBinding implements ViewBinding {
    /**
     * Every branch of getLayout and getRoot returns the same layout field, so this value never
     * changes what they return.
     */
    public final int layoutVariant;

    public final ConstraintLayout layout;
    public final MaterialButton button;

    public LayoutButtonBinding(ConstraintLayout layout2, MaterialButton button2, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.layout = layout2;
        this.button = button2;
    }

    /**
     * Returns the root already typed as ConstraintLayout, for code that needs that type rather
     * than the View that getRoot gives.
     */
    public final ConstraintLayout getLayout() {
        switch (layoutVariant) {
            case 0:
                return this.layout;
            case 1:
                return this.layout;
            default:
                return this.layout;
        }
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            default:
                return getLayout();
        }
    }

}
