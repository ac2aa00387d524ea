package app.benefits

import fr.telrador.benefits.common.model.CesuCard
import fr.telrador.benefits.common.model.open.CesuEVouchersAccount
import fr.telrador.benefits.common.model.open.CesuVoucher
import fr.telrador.benefits.common.model.open.CesuVouchers
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

/** The user's CESU vouchers that are ready to use, the soonest to end first. */
class ReadyVouchersLoader(private val service: AddressUpdateService) : (User) -> Single<CesuVouchers> {
    override fun invoke(user: User): Single<CesuVouchers> =
        service.voucherAPI.getCesuVouchers(user.employeeId, CesuVoucher.Status.READY_TO_USE, "useEndDate")
}

/** The user's CESU e-vouchers account. */
class EmployeeLoader(private val service: AddressUpdateService) : (User) -> Single<CesuEVouchersAccount> {
    override fun invoke(user: User): Single<CesuEVouchersAccount> = service.voucherAPI.getCesuAccounts(user.employeeId)
}

/** What the CESU card shows: the amount of the ready vouchers and the e-vouchers' balance. */
class CesuTotalCalculator private constructor() : (CesuVouchers, CesuEVouchersAccount) -> CesuCard {

    override fun invoke(vouchers: CesuVouchers, account: CesuEVouchersAccount): CesuCard =
        CesuCard(vouchers.items.sumOf { it.amount.amount.toDouble() }.toFloat() +
            account.items.sumOf { it.balance.amount.toDouble() }.toFloat())

    companion object {
        val instance = CesuTotalCalculator()
    }
}
