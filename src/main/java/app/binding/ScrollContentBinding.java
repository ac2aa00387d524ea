/*
 * Holds the views of two scrollable layouts under a ScrollView root. Variant 0 fills every slot
 * with MaterialTextViews. Variant 1 puts MaterialButtons in the detail slots, a Group in
 * dividerGroup and a TextInputEditText in inputField. getRoot and getRootScrollView both return
 * the ScrollView for every variant.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    // Selects which layout this binding wraps.
    public final int variant;
    public final ScrollView scrollRoot;
    public final MaterialButton button;
    /**
     * Declared as TextView so it can hold either a MaterialTextView or a MaterialButton, both
     * TextView subclasses.
     */
    public final TextView detailOne;
    public final TextView detailTwo;
    /**
     * A MaterialTextView in variant 0 and a constraint layout Group in variant 1; check variant
     * before casting.
     */
    public final View dividerGroup;
    public final TextView inputField;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;

    /**
     * The two constructors take the same kinds of views in different orders: here the labels come
     * before the details, in variant 1 after them.
     */
    public ScrollContentBinding(ScrollView scrollRoot, MaterialButton button,
            MaterialTextView labelOne, MaterialTextView labelTwo, MaterialTextView labelThree,
            MaterialTextView detailOne, MaterialTextView detailTwo, MaterialTextView dividerGroup,
            MaterialTextView inputField) {
        this.variant = 0;
        this.scrollRoot = scrollRoot;
        this.button = button;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.dividerGroup = dividerGroup;
        this.inputField = inputField;
    }

    public ScrollContentBinding(ScrollView scrollRoot, MaterialButton button,
            MaterialButton detailOne, MaterialButton detailTwo, Group dividerGroup,
            TextInputEditText inputField, MaterialTextView labelOne,
            MaterialTextView labelTwo, MaterialTextView labelThree) {
        this.variant = 1;
        this.scrollRoot = scrollRoot;
        this.button = button;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.dividerGroup = dividerGroup;
        this.inputField = inputField;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public ScrollView getRootScrollView() {
        return scrollRoot;
    }

    @Override
    public View getRoot() {
        return scrollRoot;
    }

}
