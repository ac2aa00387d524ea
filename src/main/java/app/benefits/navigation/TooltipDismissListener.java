/*
 * Click handler that removes the clicked view from the parent ConstraintLayout and makes the tab
 * image view invisible. It then dismisses the tooltip with a ViewRemover built from the parent,
 * the image view and a null third argument.
 */
package app.benefits.navigation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.components.TooltipView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import fr.telrador.benefits.ui.common.BenefitsNavigationActivity;

public final class TooltipDismissListener implements View.OnClickListener {
    public final BenefitsNavigationActivity activity;
    public final ConstraintLayout parent;
    public final ShapeableImageView tabImageView;
    public final TooltipView tooltip;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BenefitsNavigationActivity activity = this.activity;
        ConstraintLayout parent = this.parent;
        ShapeableImageView tabImageView = this.tabImageView;
        TooltipView tooltip = this.tooltip;
        int initialState = BenefitsNavigationActivity.INITIAL_STATE;
        // All four captured values must be non-null, and these checks throw before the layout is
        // touched; the activity is only checked, never otherwise used.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(parent, "$parent");
        Intrinsics.checkNotNullParameter(tabImageView, "$tabImageView");
        Intrinsics.checkNotNullParameter(tooltip, "$tooltip");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // Unlike CardTabClickListener, this removes the clicked view itself, while the tab image
        // view is only set to View.INVISIBLE (4) and keeps its layout space.
        parent.removeView(view);
        tabImageView.setVisibility(4);
        // null stands where CardTabClickListener passes a ClickPerformer for the tab item.
        tooltip.dismiss(new ViewRemover(parent, tabImageView, null));
    }

    public TooltipDismissListener(BenefitsNavigationActivity activity, ConstraintLayout parent, ShapeableImageView tabImageView, TooltipView tooltip) {
        this.activity = activity;
        this.parent = parent;
        this.tabImageView = tabImageView;
        this.tooltip = tooltip;
    }
}
