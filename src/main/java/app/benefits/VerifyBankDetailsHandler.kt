/*
 * Acts on a bank details check: a valid response closes through DortaVexCloser using the user's
 * APZ holder accounts, and an invalid one is logged and reported as an error.
 */
package app.benefits

import io.reactivex.Single
import timber.log.Timber
import fr.telrador.benefits.common.model.open.CloseDortaVexResult
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.model.open.VerifyBankDetailsResponse

class VerifyBankDetailsHandler(private val employeeRepository: DortaVexRepository,
                               private val user: User,
                               private val bankCode: String,
                               private val iban: String): (VerifyBankDetailsResponse) -> Single<CloseDortaVexResult> {
    override fun invoke(response: VerifyBankDetailsResponse): Single<CloseDortaVexResult> {

        return if(response.isValid){
            // Only the first emitted accounts item is used, and an empty stream fails with
            // NoSuchElementException. A user with no APZ holder or holder id throws before any
            // call is made.
            employeeRepository.holderAccountsService.getHolderAccounts(user.apzHolder!!.id!!).firstOrError()
                .flatMap(DortaVexCloser(employeeRepository, bankCode, iban)::invoke)
        } else {
            Timber.d("Verify bank details failed : ${response.reason}")
            Single.just(CloseDortaVexResult.Error)
        }

    }
}
