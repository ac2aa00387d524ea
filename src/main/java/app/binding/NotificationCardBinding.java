/*
 * Binds the views of a notification card layout that exists in two versions, both rooted in a
 * ConstraintLayout with a button and four text views. Each constructor fixes layoutVariant to 0 or
 * 1, and the two versions differ only in the widgets behind badgeView, cardView and progressView.
 * getRoot returns the same layout as getLayout for either variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class NotificationCardBinding implements ViewBinding {
    public final int layoutVariant;

    public final MaterialButton button;

    public final ConstraintLayout layout;

    /**
     * Held as View because variant 0 stores ImageViews in all three, while variant 1 stores a
     * MaterialCardView, a LinearProgressIndicator and a MaterialTextView; read layoutVariant
     * before casting.
     */
    public final View badgeView;
    public final View cardView;
    public final View progressView;

    public final MaterialTextView amountText;
    public final MaterialTextView dateText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;

    /**
     * In variant 0 badgeView comes before the text views in the argument list, while in variant 1
     * it is the last argument.
     */
    public NotificationCardBinding(ConstraintLayout layout2, MaterialButton button2,
                                    ImageView cardView2, ImageView progressView2, ImageView badgeView2,
                                    MaterialTextView titleText2, MaterialTextView subtitleText2,
                                    MaterialTextView dateText2, MaterialTextView amountText2) {
        this.layoutVariant = 0;
        this.layout = layout2;
        this.button = button2;
        this.cardView = cardView2;
        this.progressView = progressView2;
        this.badgeView = badgeView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.dateText = dateText2;
        this.amountText = amountText2;
    }

    public NotificationCardBinding(ConstraintLayout layout2, MaterialButton button2,
                                    MaterialCardView cardView2, LinearProgressIndicator progressView2,
                                    MaterialTextView titleText2, MaterialTextView subtitleText2,
                                    MaterialTextView dateText2, MaterialTextView amountText2,
                                    MaterialTextView badgeView2) {
        this.layoutVariant = 1;
        this.layout = layout2;
        this.button = button2;
        this.cardView = cardView2;
        this.progressView = progressView2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.dateText = dateText2;
        this.amountText = amountText2;
        this.badgeView = badgeView2;
    }

    /**
     * Both branches return the same field, so the result is the ConstraintLayout for either
     * variant.
     */
    public final ConstraintLayout getLayout() {
        switch (this.layoutVariant) {
            case 0:
                return this.layout;
            default:
                return this.layout;
        }
    }

    @Override
    public final View getRoot() {
        // Delegates to getLayout, so the root is never cast and no variant can throw here.
        switch (this.layoutVariant) {
            case 0:
                return getLayout();
            default:
                return getLayout();
        }
    }

}
