/*
 * Runs one of five click actions chosen by kind, each needing a target of a different type: an
 * action from the phone delay confirmation fragment, calling observeViewModel on the remote status
 * activity, an SSO navigation request, a fragment's button handler, or opening a fixed page in the
 * browser from a context. The clicked view is never used, so one instance can be attached to any
 * view.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import di.j_2;
import fr.telrador.benefits.common.model.telbetra.TelbetraSSoNavigation;
import fr.telrador.benefits.ui.common.tools.ContextToolsKt;
import fr.telrador.benefits.ui.profile.user.ProfileUserFormPhoneDelayConfirmationFragment;
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity;
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment;
import fr.telrador.benefits.ui.telbetra.advancepayment.TelbetraAdvancePaymentFragment;
import fr.telrador.benefits.ui.services.ServicesFragment;
import app.resources.ResourceIds;
import y5.e0_2;

public final class ViewClickListener implements View.OnClickListener {
    // selects which of the merged click handlers runs
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds are tested from 0 upward; any kind other than 0 to 3, negative ones included,
        // reaches the innermost branch, whose target must be a Context or the cast throws
        // ClassCastException.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        Context context = (Context) this.target;
                        int defaultIndex = ServicesFragment.DEFAULT_INDEX;
                        j_2.g(context, "$context");
                        ContextToolsKt.openUrlInBrowser(context, "https://services.example/");
                    } else {
                        TelbetraAdvancePaymentFragment fragment = (TelbetraAdvancePaymentFragment) this.target;
                        int defaultIndex = TelbetraAdvancePaymentFragment.DEFAULT_INDEX;
                        j_2.g(fragment, "this$0");
                        fragment.onButtonClick();
                    }
                } else {
                    TelbetraHubFragment fragment = (TelbetraHubFragment) this.target;
                    int defaultState = TelbetraHubFragment.DEFAULT_STATE;
                    j_2.g(fragment, "this$0");
                    // Hands the SHIELD value to the fragment's view model for SSO navigation;
                    // nothing is changed on the fragment itself.
                    fragment.getViewModel().navigateToSso(TelbetraSSoNavigation.SHIELD);
                }
            } else {
                RemoteStatusActivity activity = (RemoteStatusActivity) this.target;
                int defaultFlags = RemoteStatusActivity.DEFAULT_FLAGS;
                j_2.g(activity, "this$0");
                activity.observeViewModel();
            }
        } else {
            ProfileUserFormPhoneDelayConfirmationFragment fragment = (ProfileUserFormPhoneDelayConfirmationFragment) this.target;
            int defaultIndex = ProfileUserFormPhoneDelayConfirmationFragment.DEFAULT_INDEX;
            j_2.g(fragment, "this$0");
            // Passes the phone delay confirmation to dashboard action id with two null arguments;
            // the target must be that fragment, since any other type fails the cast above.
            e0_2.I(fragment).n(ResourceIds.action_phone_delay_confirmation_to_dashboard, null, null);
        }
    }
}
