/*
 * Holds the views of a dialog layout that comes in two shapes, one with a FrameLayout root and one
 * with a ConstraintLayout root. Each constructor records which shape it built in layoutVariant,
 * and getRoot reads that value to return the root under its concrete type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ButtonDialogBinding implements ViewBinding {
    public final ViewGroup container;

    // 0: FrameLayout root, 1: ConstraintLayout root
    public final int layoutVariant;

    /**
     * Typed as View because the FrameLayout constructor stores a MaterialButton here while the
     * ConstraintLayout constructor stores a Guideline; check layoutVariant before casting it.
     */
    public final View actionButton;
    public final MaterialButton confirmButton;
    public final MaterialTextView messageText;

    public ButtonDialogBinding(FrameLayout rootView, MaterialButton confirmButton, MaterialButton actionButton, MaterialTextView messageText) {
        this.container = rootView;
        this.layoutVariant = 0;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public ButtonDialogBinding(ConstraintLayout rootView, MaterialTextView messageText, MaterialButton confirmButton, Guideline actionButton) {
        this.container = rootView;
        this.layoutVariant = 1;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        // layoutVariant is only ever 0 or 1, so the default branch covers exactly the
        // ConstraintLayout constructor and each cast matches the stored root.
        switch (this.layoutVariant) {
            case 0:
                return (FrameLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

}
