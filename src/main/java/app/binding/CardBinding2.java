/*
 * Binds a layout whose only bound view is a MaterialCardView, which getRoot also returns as the
 * root.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding2 implements ViewBinding {
    public final MaterialCardView cardView;

    public CardBinding2(MaterialCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final View getRoot() {
        return this.cardView;
    }

}
