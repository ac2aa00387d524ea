/*
 * Implements many callback interfaces in one class, and each callback acts on the single stored
 * target, whose type that method assumes by casting. actionId matters only in onRefresh: 8
 * refreshes the dashboard, and any other value reloads the marketing screen. handleCommitContent
 * turns content committed by an input method into a ClipData payload and offers it to the target
 * view. The fragment result callback builds an on-boarding overlay with a tooltip over the bottom
 * navigation. A target of the wrong type for the callback that fires throws ClassCastException.
 */
package inputconnection;

import app.codec.nf_2;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.h0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ba.k0_2;
import ba.l0_2;

import app.binding.ThreeViewBinding;
import app.binding.ToolbarBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import di.j_2;

import fr.telrador.jaltebex.app.BimpliApplication;
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity;
import fr.telrador.benefits.ui.common.tools.ConnectivityToolsKt;
import fr.telrador.benefits.ui.dashboard.DashboardFragment;

import java.util.Map;

import marketing.MarketingFragment;

import app.benefits.navigation.BenefitsMenuFragment;
import app.benefits.navigation.CardTabClickListener;
import app.benefits.navigation.HideViewAction;
import app.benefits.navigation.TooltipDismissListener;

import app.storelocator.MerchantSearchViewModel.CityWithMerchants;

import o0.d0_2;

import app.db.observer.e0_2;

import fr.telrador.benefits.R;
import fr.telrador.benefits.R;
import fr.telrador.benefits.R;

import tg.o_2;

import app.ui.components.TooltipView;

import u6.h_2;
import u6.l_2;

import u7.k_2;

import app.wallet.CadoViewModel;
import viewmodels.ContributionsViewModel;

public final class MultiActionListener implements CommitContentListener, v4.b_2.a_2, c9.a_2, u6.d_2, h_2, MarketingCloudSdk.WhenReadyListener, NotificationManager.NotificationChannelIdProvider, h0_2, SwipeRefreshLayout.OnRefreshListener, xg.e_2 {

    /**
     * Read only by onRefresh: 8 selects the dashboard branch, and every other value selects the
     * marketing branch.
     */
    public final int actionId;
    /**
     * Object every callback works on; its expected type differs per method and is checked only by
     * the casts.
     */
    public final Object target;

    public MultiActionListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.actionId;
        Object obj = this.target;
        // Example: with actionId 8 and a DashboardFragment target, contributions, header and feed
        // always reload. Cado info and the extra section reload only when their visibility flags
        // are true.
        switch (i) {
            case 8:
                int i2 = DashboardFragment.initMarker;
                j_2.g((DashboardFragment) obj, "this$0");
                ((ContributionsViewModel) ((DashboardFragment) obj).contributionsViewModelLazy.getValue()).loadContent();
                ((DashboardFragment) obj).getHeaderViewModel().refreshHeader();
                ((DashboardFragment) obj).getFeedViewModel().refreshFeed();
                if (((DashboardFragment) obj).cadoSectionVisible) {
                    ((CadoViewModel) ((DashboardFragment) obj).cadoViewModelLazy.getValue()).loadCadoInfo();
                }
                if (((DashboardFragment) obj).extraSectionVisible) {
                    ((DashboardFragment) obj).getExtraSectionViewModel().refreshExtraSection();
                    return;
                }
                return;
            default:
                int i3 = MarketingFragment.initMarker;
                j_2.g((MarketingFragment) obj, "this$0");
                // When runOnline returns false, the refresh indicator is switched off here so it
                // does not keep spinning; on true it is left as is.
                if (!ConnectivityToolsKt.runOnline((MarketingFragment) obj, false, new MarketingFragment.ReloadAction((MarketingFragment) obj))) {
                    ThreeViewBinding vb = ((MarketingFragment) obj).binding;
                    j_2.d(vb);
                    ((SwipeRefreshLayout) vb.footerView).setRefreshing(false);
                    return;
                }
                return;
        }
    }

    @Override // u6.h_2
    public final u6.i_2 g(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        return l_2.e(response);
    }

    @Override // v4.b_2.a_2
    public final Object b() {
        return ((u4.c_2) this.target).a();
    }

    @Override // u6.d_2
    public final void onComplete(u6.i_2 task) {
        l0_2.a_2 request = (l0_2.a_2) this.target;
        int i = k0_2.b;
        request.b.d(null);
    }

    @Override // androidx.fragment.app.h0_2
    public final void c(Bundle bundle, String str) {
        BenefitsNavigationActivity activity = (BenefitsNavigationActivity) this.target;
        j_2.g(activity, "this$0");
        j_2.g(str, "<anonymous parameter 0>");
        // Nothing happens unless the result bundle asks for the PIN on-boarding tooltip.
        if (bundle.getBoolean("SHOW_PIN_ON_BOARDING_TOOLTIP_BUNDLE_KEY")) {
            int i = BenefitsNavigationActivity.initMarker;
            // The overlay is built only while the menu fragment is current, but the fragment
            // manager call after this block runs either way.
            if (activity.getCurrentFragment() instanceof BenefitsMenuFragment) {
                ToolbarBinding toolbarBinding = activity.binding;
                // The binding must already exist when this result arrives; a null binding ends in
                // a thrown exception, not a partial overlay.
                if (toolbarBinding == null) {
                    j_2.p("binding");
                    throw null;
                }
                BottomNavigationView bottomNavigationView = (BottomNavigationView) toolbarBinding.bottomNavigationView;
                j_2.f(bottomNavigationView, "binding.bottomNavigationView");
                View tabView = nf_2.D((a7.b_2) nf_2.D(bottomNavigationView, 0), 2);
                ToolbarBinding toolbarBinding2 = activity.binding;
                if (toolbarBinding2 == null) {
                    j_2.p("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = (ConstraintLayout) toolbarBinding2.container;
                j_2.f(constraintLayout, "binding.container");
                // The layer and the rounded tab view share this elevation so both are drawn above
                // the regular content.
                float dimension = activity.getResources().getDimension(R.dimen.dashboard_on_boarding_tab_layer_elevation);
                // Full-container dimming layer; because it is clickable and focusable, it takes
                // touches that would otherwise reach the views beneath it.
                View view = new View(activity);
                view.setId(View.generateViewId());
                int color_layer = R.color.color_layer;
                Object companion = e0.a_2.a;
                view.setBackgroundColor(e0.a_2.d_2.a(activity, color_layer));
                view.setClickable(true);
                view.setFocusable(true);
                view.setElevation(dimension);
                // Rounded surface view with the corner radius from resources; a task posted to
                // tabView receives both views.
                ShapeableImageView shapeableImageView = new ShapeableImageView(activity, null, 0);
                shapeableImageView.setId(View.generateViewId());
                shapeableImageView.setBackgroundColor(e0.a_2.d_2.a(activity, R.color.color_surface));
                float dimension2 = shapeableImageView.getResources().getDimension(R.dimen.dashboard_tab_corner_radius);
                k_2 shapeAppearanceModel = shapeableImageView.getShapeAppearanceModel();
                j_2.d(shapeAppearanceModel);
                k_2.a_2 builder = new k_2.a_2(shapeAppearanceModel);
                builder.d(dimension2);
                shapeableImageView.setShapeAppearanceModel(new k_2(builder));
                tabView.post(new g0.g_2(4, shapeableImageView, tabView));
                shapeableImageView.setElevation(dimension);
                shapeableImageView.setClickable(true);
                shapeableImageView.setFocusable(true);
                // Both views are added before the constraint set is built from the layout, so
                // their generated ids exist when constraints are applied.
                constraintLayout.addView(view);
                constraintLayout.addView(shapeableImageView);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.e(constraintLayout);
                // In ConstraintSet terms, 6, 7, 4 and 3 are START, END, BOTTOM and TOP, and 0 is
                // the parent. The tab view is pinned to the parent's sides and bottom, and the
                // layer is pinned on all four sides to cover the container.
                constraintSet.connect(shapeableImageView.getId(), 6, 0, 6);
                constraintSet.connect(shapeableImageView.getId(), 7, 0, 7);
                constraintSet.connect(shapeableImageView.getId(), 4, 0, 4);
                constraintSet.connect(view.getId(), 4, 0, 4);
                constraintSet.connect(view.getId(), 3, 0, 3);
                constraintSet.connect(view.getId(), 7, 0, 7);
                constraintSet.connect(view.getId(), 6, 0, 6);
                constraintSet.b(constraintLayout);
                TooltipView tooltipView = new TooltipView(activity, R.dimen.dashboard_on_boarding_tab_layer_elevation, R.string.pin_code_on_boarding_tooltip_title, R.string.pin_code_on_boarding_tooltip_message, R.dimen.dashboard_tooltip_description_margin_horizontal);
                // The tooltip is started through the tab view's handler, which is only available
                // once the view is attached, hence the addView calls above.
                shapeableImageView.getHandler().post(new e0_2(2, tooltipView, shapeableImageView));
                // Three dismissal paths: the tooltip icon, a tap on the layer and a tap on the tab
                // view each get their own listener holding the views involved.
                tooltipView.setOnIconClickListener(new HideViewAction(view, constraintLayout, shapeableImageView, activity, tooltipView));
                view.setOnClickListener(new TooltipDismissListener(activity, constraintLayout, shapeableImageView, tooltipView));
                shapeableImageView.setOnClickListener(new CardTabClickListener(tabView, activity, constraintLayout, view, tooltipView));
            }
            activity.getSupportFragmentManager().f("SHOW_PIN_ON_BOARDING_TOOLTIP_REQUEST_KEY");
        }
    }

    @Override // xg.e_2
    public final Object apply(Object obj) {
        CityWithMerchants cityWithMerchants = (CityWithMerchants) this.target;
        j_2.g(cityWithMerchants, "$cityWithMerchants");
        j_2.g(obj, "it");
        return o_2.g(cityWithMerchants);
    }

    /**
     * Returns true only when d0_2.g returns null for the built payload. It returns false when the
     * permission request fails or d0_2.g returns anything else.
     */
    public final boolean handleCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        Bundle bundle2;
        boolean z;
        View view = (View) this.target;
        // Flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. Only on 25 and up is read access
        // requested and the platform object placed in the extras under the androidx key.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                // A failure returns false, so CommitContentConnection falls back to the wrapped
                // connection.
                inputContentInfoCompat.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.impl.getPlatformObject();
            // The extras are copied, not changed in place, so the caller's Bundle stays as it was.
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = bundle2;
        }
        // The clip carries one item holding the content URI, under the info's description.
        ClipData clipData = new ClipData(inputContentInfoCompat.impl.getDescription(), new ClipData.Item(inputContentInfoCompat.impl.getContentUri()));
        // On API 31 and up a different builder type is chosen; both receive the same clip and
        // source value.
        o0.c_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new o0.c_2.a_2(clipData, 2) : new o0.c_2.c_3(clipData, 2);
        builder.a(inputContentInfoCompat.impl.getLinkUri());
        builder.setExtras(bundle);
        if (d0_2.g(view, builder.build()) == null) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // com.salesforce.marketingcloud.MarketingCloudSdk.WhenReadyListener
    public final void ready(MarketingCloudSdk marketingCloudSdk) {
        MarketingCloudConfig.a((ModuleReadyListener) this.target, marketingCloudSdk);
    }

    @Override // c9.a_2
    public final void f(Bundle bundle) {
        ((a9.a_2) this.target).a.f(bundle);
    }
}
