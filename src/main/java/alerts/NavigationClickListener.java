/*
 * One click listener serves seven fragment screens and a default. It picks its behavior from the
 * integer action given at construction and casts the stored fragment to the type that branch
 * needs. Cases 0 to 2 run a loader held by the fragment. Case 3 asks for notification permission
 * or turns on push, and case 4 navigates on with the advance amount. Case 5 opens the tutorial or
 * the home screen, case 6 reloads merchants for the visible map area, and any other action opens
 * add-product from the cards list. The action and the fragment must match, or the cast throws
 * ClassCastException.
 */
package alerts;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import advancepayment.AdvancePaymentTypeBottomSheetFragmentArgs;
import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.ui.common.tools.MapToolsKt;
import fr.telrador.benefits.ui.common.tools.PreferencesToolsKt;
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment;
import fr.telrador.benefits.ui.profile.providers.ProvidersFragment;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.pushnotification.PushNotificationBottomSheetFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.AdvancePaymentTypeBottomSheetFragment;
import fr.telrador.benefits.ui.services.ServicesFragment;
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment;
import fr.telrador.benefits.ui.spend.list.CardsListFragment;
import app.ui.listeners.LoadProviderDataAction;
import profile.providers.orders.OrdersLoader;
import app.resources.ResourceIds;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 6 pick their own case, and any other value falls
     * through to the cards-list default.
     */
    public final int action;
    /**
     * Must be an instance of the fragment class that the action's branch casts to.
     */
    public final Fragment fragment;

    public NavigationClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    /** The advance's type sheet's standard transfer (branch 4). */
    public NavigationClickListener(AdvancePaymentTypeBottomSheetFragment fragment) {
        this(fragment, 4);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
        case 0:
            AlertsFragment alertsFragment = (AlertsFragment) fragment;
            int i = AlertsFragment.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(alertsFragment, "this$0");
            IntensiteamProviderLoader comiteoLink = alertsFragment.getComiteoLink();
            // comiteoLink must be set before the click, and a null value throws.
            Intrinsics.checkNotNull(comiteoLink);
            comiteoLink.invoke();
            return;
        case 1:
            ProvidersFragment providersFragment = (ProvidersFragment) fragment;
            int i2 = ProvidersFragment.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(providersFragment, "this$0");
            OrdersLoader providerLoader = providersFragment.getCadoFlow();
            // Unlike cases 0 and 2, a missing loader here is skipped quietly instead of throwing.
            if (providerLoader != null) {
                providerLoader.invoke();
                return;
            }
            return;
        case 2:
            ProfileUserFragment profileUserFragment = (ProfileUserFragment) fragment;
            int i3 = ProfileUserFragment.INITIAL_STATE;
            Intrinsics.checkNotNullParameter(profileUserFragment, "this$0");
            LoadProviderDataAction loadProviderDataAction = profileUserFragment.getCadoEquipment();
            // cadoEquipment must be set before the click, and a null value throws.
            Intrinsics.checkNotNull(loadProviderDataAction);
            loadProviderDataAction.invoke();
            return;
        case 3:
            PushNotificationBottomSheetFragment pushNotificationBottomSheetFragment = (PushNotificationBottomSheetFragment) fragment;
            int i4 = PushNotificationBottomSheetFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(pushNotificationBottomSheetFragment, "this$0");
            // On API 33 and above, POST_NOTIFICATIONS is a runtime permission, and a check result
            // other than 0 (PERMISSION_GRANTED) means it is not granted yet. In that case the
            // launcher asks for it and the sheet stays open. On older versions, or once it is
            // granted, push is turned on directly.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(pushNotificationBottomSheetFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityResultLauncher<String> activityResultLauncher = pushNotificationBottomSheetFragment.notificationPermissionLauncher;
                // If the launcher was never set, the tap does nothing while the permission is
                // missing.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            }
            FragmentActivity requireActivity = pushNotificationBottomSheetFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            PreferencesToolsKt.enablePush(requireActivity, true);
            // The sheet is dismissed only after the push preference has been written.
            pushNotificationBottomSheetFragment.dismiss();
            return;
        case 4:
            AdvancePaymentTypeBottomSheetFragment advancePaymentTypeBottomSheetFragment = (AdvancePaymentTypeBottomSheetFragment) fragment;
            int i5 = AdvancePaymentTypeBottomSheetFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(advancePaymentTypeBottomSheetFragment, "this$0");
            NavController navController = NavHostFragment.findNavController(advancePaymentTypeBottomSheetFragment);
            int i6 = ResourceIds.action_telbetra_advance_payment_type_to_telbetra_advance_payment;
            // The amount is taken from the sheet's navigation arguments and passed on unchanged,
            // with isInstantaneous set to false for this standard-transfer branch.
            float f = ((AdvancePaymentTypeBottomSheetFragmentArgs) advancePaymentTypeBottomSheetFragment.navArgs.getValue()).getAmount();
            Bundle bundle = new Bundle();
            bundle.putFloat("amount", f);
            bundle.putBoolean("isInstantaneous", false);
            navController.navigate(i6, bundle, null);
            return;
        case 5:
            ServicesFragment servicesFragment = (ServicesFragment) fragment;
            int i7 = ServicesFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(servicesFragment, "this$0");
            // Until the preference records that the tutorial has been shown, the button leads to
            // the tutorial. After that it goes straight to the home destination.
            if (PreferencesToolsKt.hasJalviliaTutorialShown(servicesFragment)) {
                NavHostFragment.findNavController(servicesFragment).navigate(ResourceIds.navigation_jalvilia_home, null, null);
                return;
            } else {
                NavHostFragment.findNavController(servicesFragment).navigate(ResourceIds.navigation_jalvilia_tutorial, null, null);
                return;
            }
        case 6:
            MerchantsFragment merchantsFragment = (MerchantsFragment) fragment;
            int i8 = MerchantsFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(merchantsFragment, "this$0");
            GoogleMap googleMap = merchantsFragment.googleMap;
            // googleMap is unset until the map has been assigned, so a tap before that throws
            // instead of using a null map.
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                throw null;
            }
            // The search radius is the distance from the visible region's center to its northeast
            // corner, so the circle covers the whole visible rectangle. The cast to int truncates,
            // so a distance of 1500.7 is sent as 1500.
            LatLngBounds latLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            LatLng center = latLngBounds.getCenter();
            LatLng northeast = latLngBounds.northeast;
            Intrinsics.checkNotNullExpressionValue(northeast, "northeast");
            float distanceWith = MapToolsKt.distanceWith(center, northeast);
            merchantsFragment.getViewModel().loadMerchantsInArea(latLngBounds.getCenter().latitude, latLngBounds.getCenter().longitude, (int) distanceWith);
            return;
        default:
            CardsListFragment cardsListFragment = (CardsListFragment) fragment;
            int i9 = CardsListFragment.DEFAULT_POSITION;
            Intrinsics.checkNotNullParameter(cardsListFragment, "this$0");
            NavHostFragment.findNavController(cardsListFragment).navigate(ResourceIds.action_navigation_spend_cards_list_to_add_product, null, null);
            return;
        }
    }
}
