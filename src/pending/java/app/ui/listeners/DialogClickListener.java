/*
 * Handles a dialog button press by either running a stored no-argument callback or closing the
 * authentication activity together with its task, chosen by kind; the pressed button index and the
 * dialog itself are never used.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import ci.a_2;
import di.j_2;
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment;
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // selects which of the merged dialog handlers runs
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every nonzero kind, negative ones included, takes this branch, so the target must then
        // be the authentication activity or the cast throws ClassCastException.
        if (this.kind != 0) {
            AuthenticationActivity activity = (AuthenticationActivity) this.target;
            int startCode = AuthenticationActivity.startCode;
            j_2.g(activity, "this$0");
            activity.finishAndRemoveTask();
        } else {
            a_2 leaveCallback = (a_2) this.target;
            int initialState = ProfileUserFragment.INITIAL_STATE;
            j_2.g(leaveCallback, "$leaveCallback");
            leaveCallback.invoke();
        }
    }
}
