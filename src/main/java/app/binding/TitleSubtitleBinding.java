/*
 * Binds two text views, with the primary one also serving as the layout root that getRoot returns.
 */
package app.binding;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    public final MaterialTextView secondaryText;
    // also the root view
    public final MaterialTextView primaryText;

    /**
     * The primary view comes first; swapping the arguments would make getRoot return the secondary
     * view.
     */
    public TitleSubtitleBinding(MaterialTextView primaryText, MaterialTextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return this.primaryText;
    }

}
