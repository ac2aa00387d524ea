/*
 * Click handler that first runs an optional callback, then navigates to the
 * navigation_jaltebex_address destination through the NavController that owns the given fragment.
 * On every click it copies the destination's arguments into a fresh Bundle from the
 * JaltebexAddressBottomSheetFragmentArgs captured at construction.
 */
package app.benefits.navigation;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.resources.ResourceIds;
import address.JaltebexAddressBottomSheetFragmentArgs;

public final class NavigationClickListener implements View.OnClickListener {
    public final Function0 action;
    public final EmployeeFragment fragment;
    public final JaltebexAddressBottomSheetFragmentArgs addressArgs;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 action = this.action;
        EmployeeFragment fragment = this.fragment;
        JaltebexAddressBottomSheetFragmentArgs addressArgs = this.addressArgs;
        int defaultFlag = EmployeeFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(addressArgs, "$navigationAddressArgs");
        // action may be null, in which case it is skipped; when present it runs before navigate is
        // called, so anything it changes is already done when navigation starts.
        Function0 callback0 = action;
        if (callback0 != null) {
            callback0.invoke();
        }
        // findNavController throws IllegalStateException when the fragment has no NavController
        // above it; the callback has already run by then.
        NavController navController = NavHostFragment.findNavController(fragment);
        int navigation_jaltebex_address = ResourceIds.navigation_jaltebex_address;
        Bundle bundle = new Bundle();
        // The keys title, name and buildingLabel carry the three fields; name is stored with
        // putBoolean, so the receiving side must read it as a boolean.
        bundle.putString("title", addressArgs.getTitle());
        bundle.putBoolean("name", addressArgs.getName());
        bundle.putString("buildingLabel", addressArgs.getBuildingLabel());
        // Passing null NavOptions navigates with the destination's default options.
        navController.navigate(navigation_jaltebex_address, bundle, null);
    }

    public NavigationClickListener(Function0 action, EmployeeFragment fragment, JaltebexAddressBottomSheetFragmentArgs addressArgs) {
        this.action = action;
        this.fragment = fragment;
        this.addressArgs = addressArgs;
    }
}
