/*
 * Runs one of three deferred side effects as an RxJava Action, picked by receiver: storing an
 * opinion trigger marked as given, posting a used voucher on a wallet view model, or removing an
 * item from a list view model. owner holds the target and argument its input, and run() casts both
 * to the types its branch expects.
 */
package app.benefits;

import fr.telrador.benefits.common.model.cado.CadoVoucherWallet;
import fr.telrador.benefits.common.model.open.OpinionTrigger;

import app.session.ItemAppender;
import app.ui.base.ListViewModel;
import app.ui.cado.CadoWalletViewModel;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class DispatchRunnable implements Action {
    // selects which deferred action run() performs
    public final int receiver;
    public final Object owner;
    public final Object argument;

    public DispatchRunnable(int i, Object owner, Object argument) {
        this.receiver = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // A receiver paired with an owner or argument of another branch's types fails with
        // ClassCastException at that branch's casts.
        switch (this.receiver) {
            case 0:
                OpinionTriggerRepository repository = (OpinionTriggerRepository) this.owner;
                OpinionTrigger opinion = (OpinionTrigger) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(opinion, "$opinion");
                ItemAppender itemAppender = repository.opinionTriggerDao;
                // The flag is set before the add so that the stored trigger carries it.
                opinion.setOpinionGiven(true);
                itemAppender.add(opinion);
                return;
            case 1:
                CadoWalletViewModel walletViewModel = (CadoWalletViewModel) this.owner;
                CadoVoucherWallet voucher = (CadoVoucherWallet) this.argument;
                Intrinsics.checkNotNullParameter(walletViewModel, "this$0");
                Intrinsics.checkNotNullParameter(voucher, "$voucher");
                walletViewModel.voucherUsedEvent.postValue(voucher);
                return;
            default:
                ListViewModel listViewModel = (ListViewModel) this.owner;
                Object obj = (Object) this.argument;
                Intrinsics.checkNotNullParameter(listViewModel, "this$0");
                listViewModel.removeItem(obj, false);
                return;
        }
    }
}
