/*
 * An observer that ignores the value it receives. On each change it calls runOnline with the
 * fragment's dismissible flag and an auth error action, and logs out when runOnline returns false
 * for a fragment that cannot be dismissed.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.ui.common.tools.ConnectivityToolsKt;

public final class ConnectivityObserver implements Observer {
    /**
     * Holds the fragment, not a view model, whatever the name says.
     */
    public final BaseAuthenticationFragment viewModel;
    public final ListViewModel baseViewModel;

    public ConnectivityObserver(BaseAuthenticationFragment baseAuthenticationFragment, ListViewModel baseViewModel) {
        this.viewModel = baseAuthenticationFragment;
        this.baseViewModel = baseViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object isConnected) {
        BaseAuthenticationFragment baseAuthenticationFragment = this.viewModel;
        ListViewModel baseViewModel = this.baseViewModel;
        int i = BaseAuthenticationFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(baseAuthenticationFragment, "this$0");
        Intrinsics.checkNotNullParameter(baseViewModel, "$baseViewModel");
        // The logout runs only when both runOnline returns false and isDismissible is false. A
        // dismissible fragment is never logged out from here.
        if (!ConnectivityToolsKt.runOnline(baseAuthenticationFragment, baseAuthenticationFragment.isDismissible(), new BaseAuthenticationFragment.AuthErrorAction(baseAuthenticationFragment, baseViewModel)) && !baseAuthenticationFragment.isDismissible()) {
            baseAuthenticationFragment.onPostLogout();
        }
    }
}
