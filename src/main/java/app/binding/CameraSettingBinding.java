/*
 * Wraps one of three layouts, told apart by the variant each constructor fixes: 0 has a
 * LinearLayoutCompat root, and 1 and 2 have ConstraintLayout roots. The shared fields are typed
 * loosely so each constructor can store different widget types in them. getRoot then casts
 * rootView back to the type that matches the variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.ui.common.view.CardSettingView;

import io.fotoapparat.view.CameraView;
import androidx.viewbinding.ViewBinding;

public final class CameraSettingBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final MaterialButton buttonView;
    /**
     * Holds a MaterialButton in variant 0, a CardSettingView in variant 1 and a CameraView in
     * variant 2, so check variant before casting it.
     */
    public final View cameraView;
    public final View labelView;
    public final View sectionOne;
    public final View sectionTwo;

    public CameraSettingBinding(LinearLayoutCompat rootView, MaterialButton buttonView,
            MaterialButton cameraView, TextInputEditText sectionOne,
            TextInputLayout sectionTwo, MaterialTextView labelView) {
        this.variant = 0;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.cameraView = cameraView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.labelView = labelView;
    }

    public CameraSettingBinding(ConstraintLayout rootView, MaterialButton buttonView,
            CardSettingView cameraView, Group sectionOne, Group sectionTwo,
            MaterialTextView labelView) {
        this.variant = 1;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.cameraView = cameraView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.labelView = labelView;
    }

    /**
     * Unlike the other two constructors, this one takes labelView before the two section views, so
     * arguments must follow this order.
     */
    public CameraSettingBinding(ConstraintLayout rootView, MaterialButton buttonView,
            CameraView cameraView, View labelView, View sectionOne, View sectionTwo) {
        this.variant = 2;
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.cameraView = cameraView;
        this.labelView = labelView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
    }

    /**
     * Only for variants 1 and 2; on variant 0 the root is a LinearLayoutCompat and this cast
     * throws ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        // Variant 0 returns the LinearLayoutCompat root; every other value, including unknown
        // ones, falls through to the ConstraintLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayoutCompat) rootView;
            default:
                return getRootLayout();
        }
    }

}
