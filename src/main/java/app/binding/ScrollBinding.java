/*
 * Carries a root container, header, body and footer views and an untyped data holder for a layout
 * built elsewhere, with a caller-chosen kind. getRoot uses kind to cast container: 0 and 1 to
 * ScrollView, 2 to SwipeRefreshLayout, 4 to ConstraintLayout, and 3 or any other value to
 * MaterialCardView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup container;

    public final View headerView;

    /**
     * Typed as Object, so any value can be stored and readers must cast it themselves.
     */
    public final Object dataHolder;

    public final View footerView;

    public final View bodyView;

    public ScrollBinding(
            final ViewGroup container,
            final View headerView,
            final Object dataHolder,
            final View footerView,
            final View bodyView,
            final int kind
    ) {
        this.kind = kind;
        this.container = container;
        this.headerView = headerView;
        this.dataHolder = dataHolder;
        this.footerView = footerView;
        this.bodyView = bodyView;
    }

    /**
     * Both branches cast to MaterialCardView, so a container of another class throws
     * ClassCastException whatever the kind.
     */
    public MaterialCardView getCardView() {
        return switch (kind) {
            default -> (MaterialCardView) container;
            case 3 -> (MaterialCardView) container;
        };
    }

    /**
     * Every branch casts to ScrollView, so this throws ClassCastException when container is any
     * other type, regardless of kind.
     */
    public ScrollView getScrollView() {
        return switch (kind) {
            default -> (ScrollView) container;
            case 0 -> (ScrollView) container;
        };
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            default -> getCardView();
            case 0 -> getScrollView();
            case 1 -> getScrollView();
            case 2 -> (SwipeRefreshLayout) container;
            case 3 -> getCardView();
            case 4 -> (ConstraintLayout) container;
        };
    }
}
