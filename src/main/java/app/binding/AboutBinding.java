/*
 * Wraps the views of an about screen layout for typed access. inflate builds the layout without a
 * parent, looks up the one required text view and fails fast if it is absent, then records kind 1.
 * getRoot uses the kind to choose the container type the root is cast to, so kind and the real
 * class of container must agree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import app.resources.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding implements ViewBinding {

    /**
     * Selects the cast in getRoot: 0 for FragmentContainerView, 1 for FrameLayout, any other value
     * for LinearLayoutCompat; inflate always sets 1.
     */
    public final int kind;
    public final ViewGroup container;
    public final View contentView;

    public AboutBinding(
            int kind, View contentView, ViewGroup container
    ) {
        this.kind = kind;
        this.container = container;
        this.contentView = contentView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root is returned unattached, so the caller must add it
        // to a hierarchy itself.
        View rootView = inflater.inflate(
                R.layout.fragment_about_base,
                null,
                false
        );
        int actionViewId = ResourceIds.tv_content;
        final MaterialTextView contentView =
                (MaterialTextView) ViewBindings.findChildViewById(
                        rootView,
                        actionViewId
                );
        if (contentView == null) {
            // Resolving the ID to its resource name makes the exception show which view the layout
            // lacks.
            String idName = rootView.getResources().getResourceName(actionViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException here
        // rather than later in getRoot.
        return new AboutBinding(
                1,
                contentView,
                (FrameLayout) rootView
        );
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            default -> (LinearLayoutCompat) container;
            case 0 -> (FragmentContainerView) container;
            case 1 -> (FrameLayout) container;
        };
    }
}
