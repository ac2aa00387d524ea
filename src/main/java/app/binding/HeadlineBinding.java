/*
 * Holds typed references to the views of several layouts that share one set of field names, with a
 * kind code from 0 to 4 telling which layout filled them. Each constructor fixes its own kind and
 * maps its arguments onto the shared fields in its own way, so a field such as cardView may hold a
 * card, a progress indicator, a list or a text view depending on kind. Only inflate builds an
 * instance from a layout here: it inflates the headline item, attaches it, resolves each required
 * child in turn and then uses the kind 4 constructor. getRoot maps kind back to the root view's
 * concrete type.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import app.resources.ResourceIds;

import fr.telrador.benefits.ui.common.view.EmptyViewList;

import androidx.viewbinding.ViewBindings;

public final class HeadlineBinding implements ViewBinding {

    /**
     * Set only by the constructors: 0 has a coordinator root, 1 and 3 a constraint layout root, 2
     * a swipe-refresh root, and 4 a card root read from cardView.
     */
    public final int kind;
    public final ViewGroup container;

    public final View imageView;

    public final View image;

    public final View cardView;

    public final MaterialTextView primaryTitle;

    public final View secondaryTitle;

    public final View overlayView;

    /**
     * Kind 1: the container is a constraint layout, the progress indicator goes into cardView and
     * a text view into overlayView.
     */
    public HeadlineBinding(
            ConstraintLayout container,
            Group imageView,
            ImageView image,
            CircularProgressIndicator cardView,
            MaterialTextView primaryTitle,
            MaterialTextView overlayView,
            MaterialTextView secondaryTitle
    ) {
        this.kind = 1;
        this.container = container;
        this.imageView = imageView;
        this.image = image;
        this.cardView = cardView;
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
        this.overlayView = overlayView;
    }

    /**
     * Kind 2: the two RecyclerViews fill cardView and overlayView, and a SwipeRefreshLayout is
     * also stored in secondaryTitle.
     */
    public HeadlineBinding(
            SwipeRefreshLayout container,
            EmptyViewList imageView,
            RecyclerView cardView,
            RecyclerView overlayView,
            SwipeRefreshLayout secondaryTitle,
            MaterialTextView primaryTitle,
            MaterialTextView image
    ) {
        this.kind = 2;
        this.container = container;
        this.imageView = imageView;
        this.cardView = cardView;
        this.overlayView = overlayView;
        this.secondaryTitle = secondaryTitle;
        this.primaryTitle = primaryTitle;
        this.image = image;
    }

    /**
     * Kind 3: the two buttons go into overlayView and secondaryTitle, and two text views go into
     * imageView and cardView, so those fields hold no image or card for this kind.
     */
    public HeadlineBinding(
            ConstraintLayout container,
            MaterialButton overlayView,
            MaterialButton secondaryTitle,
            ImageView image,
            MaterialTextView primaryTitle,
            MaterialTextView imageView,
            MaterialTextView cardView
    ) {
        this.kind = 3;
        this.container = container;
        this.overlayView = overlayView;
        this.secondaryTitle = secondaryTitle;
        this.image = image;
        this.primaryTitle = primaryTitle;
        this.imageView = imageView;
        this.cardView = cardView;
    }

    /**
     * Kind 0: the root is a CoordinatorLayout, and a second coordinator is stored in imageView.
     */
    public HeadlineBinding(
            CoordinatorLayout container,
            MaterialCardView cardView,
            MaterialButton overlayView,
            MaterialTextView primaryTitle,
            ImageView image,
            CoordinatorLayout imageView,
            MaterialButton secondaryTitle
    ) {
        this.kind = 0;
        this.container = container;
        this.cardView = cardView;
        this.overlayView = overlayView;
        this.primaryTitle = primaryTitle;
        this.image = image;
        this.imageView = imageView;
        this.secondaryTitle = secondaryTitle;
    }

    /**
     * Kind 4: the card arrives as both cardView and container, and getRoot reads it from cardView
     * through its default branch.
     */
    public HeadlineBinding(
            MaterialCardView cardView,
            MaterialCardView container,
            ImageView image,
            ImageView imageView,
            View overlayView,
            MaterialTextView primaryTitle,
            MaterialTextView secondaryTitle
    ) {
        this.kind = 4;
        this.cardView = cardView;
        this.container = container;
        this.image = image;
        this.imageView = imageView;
        this.overlayView = overlayView;
        this.primaryTitle = primaryTitle;
        this.secondaryTitle = secondaryTitle;
    }

    public static HeadlineBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot is false, so the returned view is the layout's own root carrying layout
        // params from parent; it is added to parent by hand just below.
        View rootView = inflater.inflate(
                R.layout.item_dashboard_headline,
                parent,
                false
        );
        // The item is attached before the child lookups, so a missing child throws after the view
        // is already inside parent.
        parent.addView(rootView);
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        MaterialCardView cardView = (MaterialCardView) rootView;

        // actionViewId always holds the ID being looked up, so when the chain stops at the first
        // null the exception reports exactly that ID; if image and imageView are found but
        // image_view_overlay is not, the message names image_view_overlay and no later lookup
        // runs.
        int actionViewId = ResourceIds.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, actionViewId);
        if (image != null) {
            actionViewId = ResourceIds.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, actionViewId);
            if (imageView != null) {
                actionViewId = ResourceIds.image_view_overlay;
                final View overlayView =
                        ViewBindings.findChildViewById(rootView, actionViewId);
                if (overlayView != null) {
                    actionViewId = ResourceIds.primary_title;
                    final MaterialTextView primaryTitle =
                            (MaterialTextView) ViewBindings.findChildViewById(rootView, actionViewId);
                    if (primaryTitle != null) {
                        actionViewId = ResourceIds.secondary_title;
                        final MaterialTextView secondaryTitle =
                                (MaterialTextView) ViewBindings.findChildViewById(rootView, actionViewId);
                        if (secondaryTitle != null) {
                            // Passing the card as both first and second argument gives a kind 4
                            // binding whose cardView and container are the same view.
                            return new HeadlineBinding(cardView, cardView, image, imageView, overlayView, primaryTitle, secondaryTitle);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String idName = rootView.getResources().getResourceName(actionViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Both branches cast container to ConstraintLayout, so this succeeds only for the kinds built
     * with one (1 and 3) and throws ClassCastException for the others.
     */
    public ConstraintLayout getLayout() {
        return switch (this.kind) {
            default -> (ConstraintLayout) this.container;
            case 1 -> (ConstraintLayout) this.container;
        };
    }

    @Override
    public View getRoot() {
        // Kind 4 and any value without its own branch fall to default and return cardView.
        return switch (this.kind) {
            default -> (MaterialCardView) this.cardView;
            case 0 -> (CoordinatorLayout) this.container;
            case 1 -> getLayout();
            case 2 -> (SwipeRefreshLayout) this.container;
            case 3 -> getLayout();
        };
    }
}
