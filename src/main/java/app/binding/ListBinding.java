/*
 * Holds a root layout plus header, content and footer views of a layout built elsewhere, with a
 * caller-supplied kind that decides how getRoot casts the root: 0 as LinearLayoutCompat, 2 as
 * MaterialCardView, and any other value as ConstraintLayout through getLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class ListBinding implements androidx.viewbinding.ViewBinding {

    public final int kind;
    public final ViewGroup rootLayout;

    public final View headerView;

    public final View contentView;

    public final View footerView;

    /**
     * Nothing ties kind to rootLayout's real class; a mismatch shows up only as a
     * ClassCastException when getRoot is called.
     */
    public ListBinding(
            final ViewGroup rootLayout,
            final View headerView,
            final View contentView,
            final View footerView,
            final int kind
    ) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    public ConstraintLayout getLayout() {
        return switch (kind) {
            default -> (ConstraintLayout) rootLayout;
            case 1 -> (ConstraintLayout) rootLayout;
        };
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            default -> getLayout();
            case 0 -> (LinearLayoutCompat) rootLayout;
            case 2 -> (MaterialCardView) rootLayout;
        };
    }
}
