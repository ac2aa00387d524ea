package alerts;

import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import orders.ProviderLoader;
import app.resources.ResourceIds;
import y5.e0_2;

/**
 * One listener shared by several fragments. The action picks the branch, and the fragment must be
 * of that branch's type or the cast throws. Any action outside 0–6 is treated as the cards list.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public NavigationClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
        case 0:
            AlertsFragment alertsFragment = (AlertsFragment) fragment;
            int i = AlertsFragment.REQUEST_CODE;
            Intrinsics.g(alertsFragment, "this$0");
            AmountToggleListener amountToggleListener = alertsFragment.externalLinkAction;
            // externalLinkAction must be set before the click, and a null value throws.
            Intrinsics.checkNotNull(amountToggleListener);
            amountToggleListener.invoke();
            return;
        case 1:
            ProvidersFragment providersFragment = (ProvidersFragment) fragment;
            int i2 = ProvidersFragment.DEFAULT_CODE;
            Intrinsics.g(providersFragment, "this$0");
            ProviderLoader providerLoader = providersFragment.providerLoader;
            // Unlike cases 0 and 2, a missing loader just makes the click do nothing.
            if (providerLoader != null) {
                providerLoader.invoke();
                return;
            }
            return;
        case 2:
            ProfileUserFragment profileUserFragment = (ProfileUserFragment) fragment;
            int i3 = ProfileUserFragment.INITIAL_STATE;
            Intrinsics.g(profileUserFragment, "this$0");
            LoadProviderDataAction loadProviderDataAction = profileUserFragment.cadoHandler;
            // cadoHandler must be set before the click, and a null value throws.
            Intrinsics.checkNotNull(loadProviderDataAction);
            loadProviderDataAction.invoke();
            return;
        case 3:
            PushNotificationBottomSheetFragment pushNotificationBottomSheetFragment = (PushNotificationBottomSheetFragment) fragment;
            int i4 = PushNotificationBottomSheetFragment.DEFAULT_INDEX;
            Intrinsics.g(pushNotificationBottomSheetFragment, "this$0");
            // From API 33, posting notifications needs a runtime grant. If it is not held, the
            // permission is requested and push is not enabled here. If the launcher is null, the
            // click does nothing.
            if (Build.VERSION.SDK_INT >= 33 && e0.a_2.a(pushNotificationBottomSheetFragment.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityResultLauncher<String> activityResultLauncher = pushNotificationBottomSheetFragment.notificationPermissionLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            }
            FragmentActivity requireActivity = pushNotificationBottomSheetFragment.requireActivity();
            Intrinsics.f(requireActivity, "requireActivity()");
            PreferencesToolsKt.enablePush(requireActivity, true);
            pushNotificationBottomSheetFragment.l();
            return;
        case 4:
            AdvancePaymentTypeBottomSheetFragment advancePaymentTypeBottomSheetFragment = (AdvancePaymentTypeBottomSheetFragment) fragment;
            int i5 = AdvancePaymentTypeBottomSheetFragment.DEFAULT_INDEX;
            Intrinsics.g(advancePaymentTypeBottomSheetFragment, "this$0");
            i1.l_2 navController = e0_2.I(advancePaymentTypeBottomSheetFragment);
            int i6 = ResourceIds.action_telbetra_advance_payment_type_to_telbetra_advance_payment;
            float f = ((AdvancePaymentTypeBottomSheetFragmentArgs) advancePaymentTypeBottomSheetFragment.navArgs.getValue()).amount;
            Bundle bundle = new Bundle();
            bundle.putFloat("amount", f);
            // This path always navigates with isInstantaneous false. The amount comes unchanged
            // from the nav args.
            bundle.putBoolean("isInstantaneous", false);
            navController.n(i6, bundle, null);
            return;
        case 5:
            ServicesFragment servicesFragment = (ServicesFragment) fragment;
            int i7 = ServicesFragment.DEFAULT_INDEX;
            Intrinsics.g(servicesFragment, "this$0");
            // Once the tutorial has been shown, the click goes straight to the home screen.
            if (PreferencesToolsKt.hasJalviliaTutorialShown(servicesFragment)) {
                e0_2.I(servicesFragment).n(ResourceIds.navigation_jalvilia_home, null, null);
                return;
            } else {
                e0_2.I(servicesFragment).n(ResourceIds.navigation_jalvilia_tutorial, null, null);
                return;
            }
        case 6:
            MerchantsFragment merchantsFragment = (MerchantsFragment) fragment;
            int i8 = MerchantsFragment.DEFAULT_INDEX;
            Intrinsics.g(merchantsFragment, "this$0");
            f6.a_2 googleMap = merchantsFragment.googleMap;
            // googleMap must be set before the click, and a null map ends in an exception.
            if (googleMap == null) {
                Intrinsics.p("googleMap");
                throw null;
            }
            u2.d_2 projection = googleMap.b();
            h6.e_2 visibleRegion;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                visibleRegion = ((g6.d_2) projection.d).t0();
            } catch (RemoteException e) {
                throw new w1.d_2(e);
            }
            LatLngBounds latLngBounds = visibleRegion.h;
            LatLng center = latLngBounds.getCenter();
            LatLng northeast = latLngBounds.northeast;
            Intrinsics.f(northeast, "northeast");
            // The search radius is the distance from the centre to the northeast corner, i.e. half
            // the visible diagonal. The int cast truncates it, so 1234.9 becomes 1234.
            float distanceWith = MapToolsKt.distanceWith(center, northeast);
            merchantsFragment.getMapsViewModel().loadMerchants(latLngBounds.getCenter().latitude, latLngBounds.getCenter().longitude, (int) distanceWith);
            return;
        default:
            CardsListFragment cardsListFragment = (CardsListFragment) fragment;
            int i9 = CardsListFragment.DEFAULT_POSITION;
            Intrinsics.g(cardsListFragment, "this$0");
            e0_2.I(cardsListFragment).n(ResourceIds.action_navigation_spend_cards_list_to_add_product, null, null);
            return;
        }
    }
}
