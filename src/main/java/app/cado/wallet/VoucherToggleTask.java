/*
 * An RxJava Action that, when run, marks a voucher used or unused and moves it between the active
 * and inactive wallet lists. It then re-sorts the lists, adjusts the posted total by the voucher
 * amount, and posts a completion event.
 */
package app.cado.wallet;

import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet;
import io.reactivex.functions.Action;
import kotlin.Unit;

public final class VoucherToggleTask implements Action {
    public final CadoVoucherWallet voucher;
    public final boolean used;
    public final WalletListViewModel viewModel;

    public VoucherToggleTask(CadoVoucherWallet cadoVoucherWallet, boolean z, WalletListViewModel walletListViewModel) {
        this.voucher = cadoVoucherWallet;
        this.used = z;
        this.viewModel = walletListViewModel;
    }

    @Override
    public final void run() {
        CadoVoucherWallet cadoVoucherWallet = this.voucher;
        boolean z = this.used;
        WalletListViewModel walletListViewModel = this.viewModel;
        cadoVoucherWallet.setUsed(z);
        // A used voucher leaves the active list for the inactive one; unmarking does the reverse.
        if (z) {
            walletListViewModel.getActiveWallets().remove(cadoVoucherWallet);
            walletListViewModel.getInactiveWallets().add(cadoVoucherWallet);
        } else {
            walletListViewModel.getActiveWallets().add(cadoVoucherWallet);
            walletListViewModel.getInactiveWallets().remove(cadoVoucherWallet);
        }
        walletListViewModel.sortWallets();
        // The total is read from getTotal but posted to getTotalLiveData, and nothing is posted
        // while no total exists. From a total of 50 and an amount of 20, marking used posts 30 and
        // unmarking posts 70.
        Float f = walletListViewModel.getTotal().getValue();
        if (f != null) {
            walletListViewModel.getTotalLiveData().postValue(z ? f.floatValue() - cadoVoucherWallet.getAmount() : f.floatValue() + cadoVoucherWallet.getAmount());
        }
        // The Unit event is posted after the lists have been changed, so observers find them
        // already updated.
        walletListViewModel.getResultEvent().postValue(Unit.INSTANCE);
    }
}
