package app.benefits

import fr.telrador.benefits.common.model.open.BankDetails
import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import io.reactivex.Single

/** Closes the meal account's supplementary payment by asking for its refund to the verified bank details. */
class DortaVexCloser(private val employeeRepository: DortaVexRepository,
                     private val bankCode: String,
                     private val iban: String) : (TelradorAccount) -> Single<CloseDortaVexResult> {
    override fun invoke(account: TelradorAccount): Single<CloseDortaVexResult> =
        employeeRepository.employeeAPI.requestRefund(account.supplementaryPayment!!.id, BankDetails(bankCode, iban))
            .toSingleDefault(CloseDortaVexResult.Success)
}
