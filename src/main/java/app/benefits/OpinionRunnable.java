/*
 * Runs one of two deferred actions as an RxJava Action, chosen by receiver: adding an opinion
 * trigger through the repository's DAO, or removing an item from a list view model. owner is the
 * target and argument its input.
 */
package app.benefits;

import fr.telrador.benefits.common.model.open.OpinionTrigger;

import app.ui.base.ListViewModel;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class OpinionRunnable implements Action {
    // selects which deferred action run() performs
    public final int receiver;
    public final Object owner;
    public final Object argument;

    public OpinionRunnable(int i, Object owner, Object argument) {
        this.receiver = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.receiver) {
            case 0:
                OpinionTriggerRepository repository = (OpinionTriggerRepository) this.owner;
                OpinionTrigger opinion = (OpinionTrigger) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(opinion, "$opinion");
                // Unlike DispatchRunnable's first branch, the trigger is stored as passed, without
                // setting its opinion-given flag first.
                repository.opinionTriggerDao.add(opinion);
                return;
            default:
                // Any receiver other than 0 lands here, so owner must then be a ListViewModel.
                ListViewModel listViewModel = (ListViewModel) this.owner;
                Object obj = (Object) this.argument;
                Intrinsics.checkNotNullParameter(listViewModel, "this$0");
                listViewModel.removeItem(obj, false);
                return;
        }
    }
}
