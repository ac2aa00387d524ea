/*
 * Click handler that receives the cards tab item, a parent ConstraintLayout, an overlay layer, a
 * tooltip and the navigation activity, and uses them only inside onClick. A click marks the tab
 * item pressed, removes the layer from the parent and hides the clicked view. It then dismisses
 * the tooltip, passing a ViewRemover built from the parent, the clicked view and a ClickPerformer
 * that wraps the tab item.
 */
package app.benefits.navigation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.components.TooltipView;

import kotlin.jvm.internal.Intrinsics;

import fr.telrador.benefits.ui.common.BenefitsNavigationActivity;

public final class CardTabClickListener implements View.OnClickListener {
    public final View cardsTabItem;
    public final BenefitsNavigationActivity activity;
    public final ConstraintLayout parent;
    public final View layer;
    public final TooltipView tooltip;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View cardsTabItem = this.cardsTabItem;
        BenefitsNavigationActivity activity = this.activity;
        ConstraintLayout parent = this.parent;
        View layer = this.layer;
        TooltipView tooltip = this.tooltip;
        int initialState = BenefitsNavigationActivity.INITIAL_STATE;
        // Each captured value must be non-null, and these checks throw before any view is changed;
        // the activity is only checked here, never otherwise used.
        Intrinsics.checkNotNullParameter(cardsTabItem, "$cardsTabItem");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(parent, "$parent");
        Intrinsics.checkNotNullParameter(layer, "$layer");
        Intrinsics.checkNotNullParameter(tooltip, "$tooltip");
        cardsTabItem.setPressed(true);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        ClickPerformer clickPerformer = new ClickPerformer(cardsTabItem);
        parent.removeView(layer);
        // 4 is View.INVISIBLE, so the clicked view stops drawing but keeps its place in the
        // layout, unlike the layer, which was removed outright.
        view.setVisibility(4);
        tooltip.dismiss(new ViewRemover(parent, view, clickPerformer));
    }

    public CardTabClickListener(View cardsTabItem, BenefitsNavigationActivity activity, ConstraintLayout parent, View layer, TooltipView tooltip) {
        this.cardsTabItem = cardsTabItem;
        this.activity = activity;
        this.parent = parent;
        this.layer = layer;
        this.tooltip = tooltip;
    }
}
