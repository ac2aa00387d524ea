/*
 * Creates a fresh opinion trigger from a user's id and stores it through the repository's DAO when
 * run as an RxJava Action.
 */
package app.benefits;

import fr.telrador.benefits.common.model.open.OpinionTrigger;
import fr.telrador.benefits.common.model.open.User;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class OpinionTriggerTask implements Action {
	public final OpinionTriggerRepository owner;
	public final User user;

	@Override
	public final void run() {
		OpinionTriggerRepository thiz = owner;
		User user2 = user;
		Intrinsics.checkNotNullParameter(thiz, "this$0");
		Intrinsics.checkNotNullParameter(user2, "$user");
		// The single trigger is wrapped in a one-element array to suit addVarargs.
		thiz.opinionTriggerDao.addVarargs(new OpinionTrigger[]{new OpinionTrigger(user2.getId())});
	}

	public OpinionTriggerTask(OpinionTriggerRepository owner, User user) {
		this.owner = owner;
		this.user = user;
	}
}
