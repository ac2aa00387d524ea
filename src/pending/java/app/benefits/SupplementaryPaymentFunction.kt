package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.TelradorAccount

/**
 * Stores the account and loads the card of its supplementary payment.
 */
internal class SupplementaryPaymentFunction(
    private val account: Ref.ObjectRef<TelradorAccount>,
    private val repository: AccountRepository
) : (TelradorAccount) -> Single<*> {

    override fun invoke(account: TelradorAccount): Single<*> {
        // The account is stored before the card request, so it is set even if that request fails.
        this.account.d = account
        // A null supplementaryPayment passes a null id to getCard.
        return hh.p_2(
            repository.employeeRepository.getCard(
                account.supplementaryPayment?.id
            ),
            u4.l_2(7)
        )
    }
}
