/*
 * Holds the views of a layout whose root is a LinearLayoutCompat with one MaterialButton. getRoot
 * and getRootLayout both return that same container, so the stored variant never changes which
 * view comes back.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final LinearLayoutCompat container;
    public final MaterialButton actionButton;

    public ButtonBarBinding(LinearLayoutCompat container, MaterialButton actionButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.actionButton = actionButton;
    }

    public LinearLayoutCompat getRootLayout() {
        return container;
    }

    @Override
    public View getRoot() {
        return container;
    }

}
