/*
 * Holds typed references to the views of response screens under shared field names, with one
 * constructor per layout, each fixing its kind: 0 for a ScrollView root, and 1 and 2 for card
 * roots with different mixes of views. container is typed FrameLayout, which covers both roots,
 * since ScrollView and MaterialCardView are both FrameLayout subclasses. getRoot casts container
 * back to ScrollView for kind 0 and to MaterialCardView otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ResponseBinding implements e2.a_2 {

    public final int kind;
    public final FrameLayout container;

    public final View primaryButton;

    public final View secondaryButton;

    public final ImageView imageView;

    public final MaterialTextView titleView;

    public final MaterialTextView subtitleView;

    public final View footerView;

    /**
     * Kind 0: both button fields hold MaterialButtons and footerView can be any view.
     */
    public ResponseBinding(
            ScrollView container,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            ImageView imageView,
            MaterialTextView titleView,
            MaterialTextView subtitleView,
            View footerView
    ) {
        this.kind = 0;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Kind 1: an ImageView is stored in secondaryButton and footerView holds a text view.
     */
    public ResponseBinding(
            MaterialCardView container,
            MaterialTextView titleView,
            ImageView imageView,
            MaterialButton primaryButton,
            ImageView secondaryButton,
            MaterialTextView subtitleView,
            MaterialTextView footerView
    ) {
        this.kind = 1;
        this.container = container;
        this.titleView = titleView;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Kind 2: three ImageViews fill imageView, primaryButton and secondaryButton, so neither
     * button field holds a button for this kind.
     */
    public ResponseBinding(
            final MaterialCardView container,
            final ImageView imageView,
            final ImageView primaryButton,
            final ImageView secondaryButton,
            final MaterialTextView titleView,
            final MaterialTextView subtitleView,
            final MaterialTextView footerView
    ) {
        this.kind = 2;
        this.container = container;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Both branches cast to MaterialCardView, so this throws ClassCastException on a kind 0
     * binding whose container is a ScrollView.
     */
    public MaterialCardView getCardView() {
        return switch (kind) {
            default -> (MaterialCardView) container;
            case 1 -> (MaterialCardView) container;
        };
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            default -> getCardView();
            case 0 -> (ScrollView) container;
            case 1 -> getCardView();
        };
    }
}
