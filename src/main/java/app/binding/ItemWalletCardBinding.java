/*
 * Holds the views of one wallet card row as final fields set by the constructor. getRoot returns
 * the MaterialCardView root, and a binding stays tied to the one row it was built from.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of one equipment card of the dashboard's wallet (item_wallet_card), built by
 * WalletCardAdapter.
 */
public final class ItemWalletCardBinding implements ViewBinding {
    public final MaterialCardView root;
    /**
     * gvValid is a ConstraintLayout group, so changing its visibility shows or hides all the views
     * it references at once.
     */
    public final Group gvValid;
    public final ImageButton icHideShowAmount;
    public final ImageView ivChevron;
    public final ImageView ivIcon;
    public final MaterialTextView tvAction1;
    public final MaterialTextView tvAction2;
    public final MaterialTextView tvAmount;
    public final MaterialTextView tvDate;
    public final MaterialTextView tvDisponibility;
    public final MaterialTextView tvKnowMore;
    public final MaterialTextView tvTitle;

    /**
     * The seven MaterialTextView parameters, tvAction1 to tvTitle, come in alphabetical order, and
     * ivChevron and ivIcon share a type too. Callers must pass them in exactly this order, because
     * a swap still compiles.
     */
    public ItemWalletCardBinding(MaterialCardView root, Group gvValid, ImageButton icHideShowAmount,
            ImageView ivChevron, ImageView ivIcon, MaterialTextView tvAction1, MaterialTextView tvAction2,
            MaterialTextView tvAmount, MaterialTextView tvDate, MaterialTextView tvDisponibility,
            MaterialTextView tvKnowMore, MaterialTextView tvTitle) {
        this.root = root;
        this.gvValid = gvValid;
        this.icHideShowAmount = icHideShowAmount;
        this.ivChevron = ivChevron;
        this.ivIcon = ivIcon;
        this.tvAction1 = tvAction1;
        this.tvAction2 = tvAction2;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvDisponibility = tvDisponibility;
        this.tvKnowMore = tvKnowMore;
        this.tvTitle = tvTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
