package app.benefits.navigation;

import android.os.Bundle;
import android.view.View;

import ci.Function0;
import kotlin.jvm.internal.Intrinsics;
import i1.NavController;
import app.resources.ResourceIds;
import y5.FragmentExtensions;
import address.NavigationAddressArgs;

/**
 * Opens the address destination with the captured address arguments.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Function0 action;
    public final EmployeeFragment fragment;
    public final NavigationAddressArgs addressArgs;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 action = this.action;
        EmployeeFragment fragment = this.fragment;
        NavigationAddressArgs addressArgs = this.addressArgs;
        int defaultFlag = EmployeeFragment.DEFAULT_FLAG;
        Intrinsics.g(fragment, "this$0");
        Intrinsics.g(addressArgs, "$navigationAddressArgs");
        Function0 callback0 = action;
        // The action is optional and runs before navigation starts.
        if (callback0 != null) {
            callback0.invoke();
        }
        NavController navController = FragmentExtensions.findNavController(fragment);
        int navigation_jaltebex_address = ResourceIds.navigation_jaltebex_address;
        // The keys "title", "name" and "buildingLabel" must match the argument names the
        // destination reads. "name" carries a boolean.
        Bundle bundle = new Bundle();
        bundle.putString("title", addressArgs.title);
        bundle.putBoolean("name", addressArgs.name);
        bundle.putString("buildingLabel", addressArgs.buildingLabel);
        navController.n(navigation_jaltebex_address, bundle, null);
    }

    public NavigationClickListener(Function0 action, EmployeeFragment fragment, NavigationAddressArgs addressArgs) {
        this.action = action;
        this.fragment = fragment;
        this.addressArgs = addressArgs;
    }
}
