/*
 * Binds the views of a transaction month row, storing a root view, a title view and a kind code.
 * bind finds the title inside an existing view and records kind 2 with a ConstraintLayout root.
 * inflate builds item_transaction_month for a RecyclerView and records kind 1, where the root
 * itself is the text view and fills both fields. getRoot casts the root according to kind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fr.telrador.benefits.R;
import app.resources.ResourceIds;

import androidx.viewbinding.ViewBindings;

public final class TransactionMonthBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final View rootView;
    public final View titleView;

    public TransactionMonthBinding(
            View rootView,
            View titleView,
            int kind
    ) {
        this.kind = kind;
        this.rootView = rootView;
        this.titleView = titleView;
    }

    public static TransactionMonthBinding bind(View rootView) {
        int actionViewId = ResourceIds.responseTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, actionViewId);
        // The exception names the missing ID by its resource name, so the message points at the
        // view the layout lacks.
        if (titleView == null) {
            String idName = rootView.getResources().getResourceName(actionViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(idName));
        }
        // The root must be a ConstraintLayout; kind 2 then sends getRoot through getLayout, which
        // casts it the same way.
        return new TransactionMonthBinding((ConstraintLayout) rootView, titleView, 2);
    }

    public static TransactionMonthBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // The parent supplies layout params while attachToRoot stays false, because a RecyclerView
        // attaches item views itself.
        View rootView = inflater.inflate(
                R.layout.item_transaction_month,
                parent,
                false
        );
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must itself be a MaterialTextView, so one object serves as both root
        // and title for kind 1.
        MaterialTextView materialTextView = (MaterialTextView) rootView;
        return new TransactionMonthBinding(
                materialTextView,
                materialTextView,
                1
        );
    }

    public ConstraintLayout getLayout() {
        return switch (kind) {
            default -> (ConstraintLayout) rootView;
            case 0 -> (ConstraintLayout) rootView;
        };
    }

    @Override
    public View getRoot() {
        // Kinds 0 and 2 return the root as a ConstraintLayout, kind 1 as a MaterialTextView, and
        // any other value as a MaterialCardView.
        return switch (kind) {
            default -> (MaterialCardView) rootView;
            case 0 -> getLayout();
            case 1 -> (MaterialTextView) rootView;
            case 2 -> getLayout();
        };
    }
}
