/*
 * Stores a ConstraintLayout root and its header, content, button, title, subtitle and body views
 * with a caller-chosen kind. getLayout and getRoot return the layout field for every kind, so kind
 * does not change the root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScreenBinding implements e2.a_2 {

    public final int kind;
    public final ConstraintLayout layout;

    public final View headerView;

    public final ViewGroup contentGroup;

    public final View buttonView;

    public final View titleView;

    public final View subtitleView;

    public final ViewGroup bodyGroup;

    /**
     * contentGroup and bodyGroup must be ViewGroups, while the other children can be any view.
     */
    public ScreenBinding(
            final ConstraintLayout layout,
            final View headerView,
            final ViewGroup contentGroup,
            final View unusedView,
            final View buttonView,
            final View titleView,
            final View subtitleView,
            final ViewGroup bodyGroup,
            final int kind
    ) {
        this.kind = kind;
        this.layout = layout;
        this.headerView = headerView;
        this.contentGroup = contentGroup;
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyGroup = bodyGroup;
    }

    public ConstraintLayout getLayout() {
        return switch (kind) {
            case 0 -> layout;
            default -> layout;
        };
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            default -> getLayout();
            case 0 -> getLayout();
        };
    }
}
