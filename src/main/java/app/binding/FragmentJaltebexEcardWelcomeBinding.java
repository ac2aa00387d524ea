/*
 * Keeps the e-card welcome screen's start button and its three item texts as final fields, set
 * once by the constructor. getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the e-card welcome (fragment_jaltebex_ecard_welcome), built by
 * JaltebexEcardWelcomeFragment.
 */
public final class FragmentJaltebexEcardWelcomeBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialButton btnStart;
    public final MaterialTextView tvFirstItemText;
    public final MaterialTextView tvSecondItemText;
    public final MaterialTextView tvThirdItemText;

    /**
     * The three MaterialTextView parameters share a type, so they must come first, second, third
     * as listed, or the texts land in the wrong views while the code still compiles.
     */
    public FragmentJaltebexEcardWelcomeBinding(FrameLayout root, MaterialButton btnStart, MaterialTextView tvFirstItemText,
            MaterialTextView tvSecondItemText, MaterialTextView tvThirdItemText) {
        this.root = root;
        this.btnStart = btnStart;
        this.tvFirstItemText = tvFirstItemText;
        this.tvSecondItemText = tvSecondItemText;
        this.tvThirdItemText = tvThirdItemText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
