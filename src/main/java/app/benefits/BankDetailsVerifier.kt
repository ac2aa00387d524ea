/*
 * Checks a user's IBAN against their employee id and, when the check passes, hands off to
 * VerifyBankDetailsHandler to continue the closing.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.open.BankDetails
import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.model.open.VerifyBankDetailsRequest

class BankDetailsVerifier (private val employeeRepository: DortaVexRepository,
                           private val iban: String,
                           private val bankCode: String): (User) -> Single<CloseDortaVexResult> {

    override fun invoke(user: User): Single<CloseDortaVexResult> {

        // Only the IBAN goes in the request, while the bank code goes only to the handler. Errors
        // from this call or the handler's chain are logged and become CloseDortaVexResult.Error,
        // so the returned Single does not fail.
        return employeeRepository.employeeAPI.verifyBankDetails(
                    VerifyBankDetailsRequest(
                        bankDetails = BankDetails(iban = iban),
                        employeeId = user.employeeId
                    )
                )
            .flatMap(VerifyBankDetailsHandler(employeeRepository, user, bankCode, iban)::invoke)
            .onErrorResumeNext(CloseDortaVexErrorHandler::invoke)
    }
}
