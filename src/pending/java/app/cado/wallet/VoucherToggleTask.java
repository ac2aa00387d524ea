package app.cado.wallet;

import kotlin.jvm.internal.Intrinsics;
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet;
import sh.l_2;

/**
 * Marks a voucher used or unused and moves it between the active and inactive lists.
 */
public final class VoucherToggleTask implements xg.a_2 {
    public final CadoVoucherWallet voucher;
    public final boolean used;
    public final WalletListViewModel viewModel;

    public VoucherToggleTask(CadoVoucherWallet cadoVoucherWallet, boolean z, WalletListViewModel walletListViewModel) {
        this.voucher = cadoVoucherWallet;
        this.used = z;
        this.viewModel = walletListViewModel;
    }

    @Override // xg.a_2
    public final void run() {
        CadoVoucherWallet cadoVoucherWallet = this.voucher;
        boolean z = this.used;
        WalletListViewModel walletListViewModel = this.viewModel;
        Intrinsics.g(cadoVoucherWallet, "$voucher");
        Intrinsics.g(walletListViewModel, "this$0");
        cadoVoucherWallet.setUsed(z);
        if (z) {
            walletListViewModel.activeWallets.remove(cadoVoucherWallet);
            walletListViewModel.inactiveWallets.add(cadoVoucherWallet);
        } else {
            walletListViewModel.activeWallets.add(cadoVoucherWallet);
            walletListViewModel.inactiveWallets.remove(cadoVoucherWallet);
        }
        // The lists are re-sorted after every move, so their order never depends on where the add
        // put the voucher.
        walletListViewModel.sortWallets();
        // The total is adjusted only if it already has a value. For example, total 50 and amount
        // 20 give 30 when marking used and 70 when unmarking.
        Float f = (Float) walletListViewModel.total.d();
        if (f != null) {
            walletListViewModel.totalLiveData.i(z ? f.floatValue() - cadoVoucherWallet.getAmount() : f.floatValue() + cadoVoucherWallet.getAmount());
        }
        // The result event is posted even when the total was null.
        walletListViewModel.resultEvent.i(l_2.a);
    }
}
