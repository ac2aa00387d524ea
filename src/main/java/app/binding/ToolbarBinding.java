/*
 * Gathers the views of a screen with a toolbar, bottom navigation, a coordinator and a fragment
 * container under a ConstraintLayout root. The first constructor takes concrete widget types and
 * fixes kind at 0; the second takes plain views and the caller's kind. Every branch of getLayout
 * and getRoot returns the same layout field, so kind never changes the root and any value is
 * accepted.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ToolbarBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout layout;

    public final View headerView;

    public final View navigationView;

    /**
     * Held as Object so that both a RecipeItemBinding and a plain View can be stored.
     */
    public final Object navigationHolder;

    public final View coordinatorView;

    public final View fragmentContainer;

    public final View toolbar;

    /**
     * Kind 0 variant: the RecipeItemBinding kept in navigationHolder has to be cast back by
     * whoever reads that field.
     */
    public ToolbarBinding(
            ConstraintLayout layout,
            BottomNavigationView navigationView,
            RecipeItemBinding navigationHolder,
            ConstraintLayout headerView,
            CoordinatorLayout coordinatorView,
            FragmentContainerView fragmentContainer,
            MaterialToolbar toolbar) {
        this.kind = 0;
        this.layout = layout;
        this.navigationView = navigationView;
        this.navigationHolder = navigationHolder;
        this.headerView = headerView;
        this.coordinatorView = coordinatorView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    /**
     * Accepts plain views so layouts with other widgets can reuse the class; layout must still be
     * a ConstraintLayout because both accessors return it directly.
     */
    public ToolbarBinding(
            ConstraintLayout layout,
            View headerView,
            View navigationView,
            View navigationHolder,
            View coordinatorView,
            View fragmentContainer,
            View toolbar,
            int kind
    ) {
        this.kind = kind;
        this.layout = layout;
        this.headerView = headerView;
        this.navigationView = navigationView;
        this.navigationHolder = navigationHolder;
        this.coordinatorView = coordinatorView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getLayout() {
        return switch (this.kind) {
            case 0 -> this.layout;
            case 1 -> this.layout;
            case 2 -> this.layout;
            default -> this.layout;
        };
    }

    @Override
    public View getRoot() {
        return switch (this.kind) {
            case 0 -> getLayout();
            case 1 -> getLayout();
            case 2 -> getLayout();
            default -> getLayout();
        };
    }
}
