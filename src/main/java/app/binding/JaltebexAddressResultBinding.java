/*
 * Keeps the result screen's button, shape image and three texts as final fields, set once by the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of the result screen (fragment_jaltebex_result), bound by JaltebexAddressResultFragment.
 */
public final class JaltebexAddressResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton button;
    public final MaterialTextView info;
    public final ImageView ivShapes;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    /**
     * info, subtitle and title are all MaterialTextView, so the caller must pass them in this
     * order.
     */
    public JaltebexAddressResultBinding(ConstraintLayout rootView, MaterialButton button, MaterialTextView info,
            ImageView ivShapes, MaterialTextView subtitle, MaterialTextView title) {
        this.rootView = rootView;
        this.button = button;
        this.info = info;
        this.ivShapes = ivShapes;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * getRoot keeps ViewBinding's View return type. Code that needs the ConstraintLayout itself
     * reads rootView, which holds the same object.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
