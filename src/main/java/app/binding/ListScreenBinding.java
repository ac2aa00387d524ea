/*
 * Binds the views of a list screen that exists in four layouts: two share a LinearLayoutCompat
 * root and take their variant number from the caller, and two have a ConstraintLayout root with
 * fixed variants 2 and 3. The five child slots are held as View or MaterialTextView fields because
 * each layout puts a different widget type in the same slot. getRoot picks the typed accessor for
 * the variant, and each accessor casts the shared container.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import fr.telrador.benefits.ui.common.view.BimpliCardView;

/**
 * Binding shared by several layouts; {@code layoutVariant} selects the type of the root view.
 */
public final class ListScreenBinding implements ViewBinding {
    public final ViewGroup container;

    public final int layoutVariant;

    public final View groupView;
    public final View imageView;
    public final View listView;
    public final View refreshView;
    public final MaterialTextView titleText;

    /**
     * getRoot succeeds for this root only when layoutVariant is 0 or 1, because any other value
     * routes to getConstraintLayout and casts the LinearLayoutCompat to ConstraintLayout.
     */
    public ListScreenBinding(LinearLayoutCompat rootView, View groupView2, View listView2,
                              View imageView2, MaterialTextView titleText2, View refreshView2,
                              int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.container = rootView;
        this.groupView = groupView2;
        this.listView = listView2;
        this.imageView = imageView2;
        this.titleText = titleText2;
        this.refreshView = refreshView2;
    }

    /**
     * In this variant listView holds a RecyclerView, refreshView a SwipeRefreshLayout and
     * groupView a Group.
     */
    public ListScreenBinding(ConstraintLayout rootView, Group groupView2, ImageView imageView2,
                              RecyclerView listView2, SwipeRefreshLayout refreshView2,
                              MaterialTextView titleText2) {
        this.layoutVariant = 2;
        this.container = rootView;
        this.groupView = groupView2;
        this.imageView = imageView2;
        this.listView = listView2;
        this.refreshView = refreshView2;
        this.titleText = titleText2;
    }

    /**
     * In this variant the slots hold different widgets: groupView is a MaterialButton, listView a
     * custom card view and refreshView a MaterialTextView, so cast them according to
     * layoutVariant.
     */
    public ListScreenBinding(ConstraintLayout rootView, MaterialTextView titleText2,
                              MaterialButton groupView2, BimpliCardView listView2,
                              ImageView imageView2, MaterialTextView refreshView2) {
        this.layoutVariant = 3;
        this.container = rootView;
        this.titleText = titleText2;
        this.groupView = groupView2;
        this.listView = listView2;
        this.imageView = imageView2;
        this.refreshView = refreshView2;
    }

    /**
     * Both branches cast the container the same way, so calling this on a ConstraintLayout-rooted
     * binding throws ClassCastException.
     */
    public final LinearLayoutCompat getLinearLayout() {
        switch (layoutVariant) {
            case 0:
                return (LinearLayoutCompat) container;
            default:
                return (LinearLayoutCompat) container;
        }
    }

    public final ConstraintLayout getConstraintLayout() {
        switch (layoutVariant) {
            case 2:
                return (ConstraintLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    @Override
    public final View getRoot() {
        switch (layoutVariant) {
            case 0:
                return getLinearLayout();
            case 1:
                return getLinearLayout();
            case 2:
                return getConstraintLayout();
            default:
                return getConstraintLayout();
        }
    }

}
