/*
 * Holds a LinearLayoutCompat container and its two MaterialButtons. The variant is passed in and
 * stored, but neither getRoot nor getRootLayout reads it: both return the container for every
 * variant.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonsBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final LinearLayoutCompat container;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public LinearButtonsBinding(LinearLayoutCompat container, MaterialButton firstButton,
            MaterialButton secondButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Same object as getRoot, but typed as LinearLayoutCompat so callers need no cast.
     */
    public LinearLayoutCompat getRootLayout() {
        return container;
    }

    @Override
    public View getRoot() {
        return container;
    }

}
