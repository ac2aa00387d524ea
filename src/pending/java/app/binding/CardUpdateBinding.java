/*
 * Binds card update layouts. bind looks up the button, the card image and three text views in
 * order, throws naming the first missing id, and returns variant 2 with a ConstraintLayout root. A
 * second constructor fixes variant 1 for a layout with an input field and a toolbar. getRoot
 * returns the root as a MaterialCardView for variant 0 and as a ConstraintLayout otherwise.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import app.util.FragmentExtensions;

public final class CardUpdateBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ViewGroup rootView;
    public final View button;
    /**
     * An ImageView from the generic constructor, a TextInputEditText from the variant 1 one.
     */
    public final View icon;
    public final MaterialTextView numberView;
    public final View titleView;
    public final View expiryView;

    public CardUpdateBinding(ViewGroup rootView, View button, ImageView icon,
            MaterialTextView numberView, MaterialTextView titleView,
            MaterialTextView expiryView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.numberView = numberView;
        this.titleView = titleView;
        this.expiryView = expiryView;
    }

    /**
     * Argument order differs from the generic constructor: numberView comes last here, after
     * titleView and expiryView.
     */
    public CardUpdateBinding(ConstraintLayout rootView, MaterialButton button, TextInputEditText icon,
            TextInputLayout titleView, MaterialToolbar expiryView, MaterialTextView numberView) {
        this.variant = 1;
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.titleView = titleView;
        this.expiryView = expiryView;
        this.numberView = numberView;
    }

    /**
     * Valid for every variant except 0, whose MaterialCardView root makes this cast throw
     * ClassCastException.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) rootView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (MaterialCardView) rootView;
            default:
                return getRootLayout();
        }
    }

    public static CardUpdateBinding bind(View view) {
        int id = ResourceIds.bt_card_update;
        // findChildViewById here comes from FragmentExtensions; a null result is treated as a
        // missing view.
        MaterialButton button = FragmentExtensions.findChildViewById(view, id);
        if (button != null) {
            id = ResourceIds.iv_card;
            ImageView icon = FragmentExtensions.findChildViewById(view, id);
            if (icon != null) {
                id = ResourceIds.tv_card_number;
                MaterialTextView numberView = FragmentExtensions.findChildViewById(view, id);
                if (numberView != null) {
                    id = ResourceIds.tv_card_title;
                    MaterialTextView titleView = FragmentExtensions.findChildViewById(view, id);
                    if (titleView != null) {
                        id = ResourceIds.tv_expiration_date;
                        MaterialTextView expiryView = FragmentExtensions.findChildViewById(view, id);
                        if (expiryView != null) {
                            // The ImageView icon argument selects the generic constructor, since
                            // the variant 1 overload needs a TextInputEditText there. Variant 2
                            // then sends getRoot to the ConstraintLayout branch.
                            return new CardUpdateBinding((ConstraintLayout) view, button, icon,
                                    numberView, titleView, expiryView, 2);
                        }
                    }
                }
            }
        }
        // The message names the id being looked up when the chain stopped, for example
        // tv_card_title if the title view is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

}
