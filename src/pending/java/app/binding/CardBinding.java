/*
 * Holds typed references to the views of several card-related layouts under one set of field
 * names, with a kind code recording which layout filled them. Two constructors fix kind: 1 for a
 * ScrollView root of card items, 3 for a ConstraintLayout root of images, a list and text views. A
 * third constructor takes views plus the caller's kind. getRoot and its helpers cast container
 * according to kind, so the kind passed in must match container's real class.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.ui.common.view.CardViewItem;

public final class CardBinding implements e2.a_2 {

    /**
     * Read by getRoot: 1 and 2 cast container to ScrollView, every other value to
     * ConstraintLayout; the kind 3 constructor's ConstraintLayout root is reached through the
     * default branch.
     */
    public final int kind;
    public final ViewGroup container;

    public final View actionButton;

    public final View cardView;

    public final View firstCard;

    public final View secondCard;

    public final MaterialTextView titleView;

    public final View thirdCard;

    /**
     * Kind 1: four CardViewItem views fill cardView, firstCard, secondCard and thirdCard beside a
     * button and a title.
     */
    public CardBinding(
            ScrollView container,
            CardViewItem cardView,
            MaterialButton actionButton,
            CardViewItem firstCard,
            CardViewItem secondCard,
            CardViewItem thirdCard,
            MaterialTextView titleView
    ) {
        this.kind = 1;
        this.container = container;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.titleView = titleView;
    }

    /**
     * Kind 3: the RecyclerView is stored in actionButton and a text view in cardView, so for this
     * kind the field names do not match the widget types.
     */
    public CardBinding(
            ConstraintLayout container,
            ImageView firstCard,
            ImageView secondCard,
            RecyclerView actionButton,
            MaterialTextView titleView,
            MaterialTextView thirdCard,
            MaterialTextView cardView
    ) {
        this.kind = 3;
        this.container = container;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.thirdCard = thirdCard;
        this.cardView = cardView;
    }

    /**
     * Nothing checks kind against container's class; with kind 2, getRoot casts container to
     * ScrollView.
     */
    public CardBinding(
            ViewGroup container,
            MaterialButton actionButton,
            MaterialButton cardView,
            View firstCard,
            View secondCard,
            MaterialTextView titleView,
            View thirdCard,
            int kind
    ) {
        this.kind = kind;
        this.container = container;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleView = titleView;
        this.thirdCard = thirdCard;
    }

    public ConstraintLayout getLayout() {
        return switch (this.kind) {
            default -> (ConstraintLayout) this.container;
            case 0 -> (ConstraintLayout) this.container;
        };
    }

    public ScrollView getScrollView() {
        return switch (this.kind) {
            default -> (ScrollView) this.container;
            case 1 -> (ScrollView) this.container;
        };
    }

    @Override
    public View getRoot() {
        return switch (this.kind) {
            default -> getLayout();
            case 0 -> getLayout();
            case 1 -> getScrollView();
            case 2 -> getScrollView();
        };
    }
}
