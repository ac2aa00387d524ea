/*
 * Stores the incoming account in a shared reference, then loads the card of its supplementary
 * payment, wrapped in an Optional.
 */
package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import io.reactivex.functions.Function
import fr.telrador.benefits.common.model.open.DortaVexCard
import java.util.Optional
import fr.telrador.benefits.common.model.telrador.TelradorAccount

/**
 * Stores the account and loads the card of its supplementary payment.
 */
internal class SupplementaryPaymentFunction(
    private val account: Ref.ObjectRef<TelradorAccount?>,
    private val repository: AccountRepository
) : Function<TelradorAccount, Single<Optional<DortaVexCard>>> {

    override fun apply(account: TelradorAccount): Single<Optional<DortaVexCard>> {
        this.account.element = account
        // An account without a supplementary payment passes a null ID. An error from the card
        // request becomes an empty Optional instead of failing the chain.
        return repository.employeeRepository.getCard(
                account.supplementaryPayment?.id
            )
            .map { Optional.of(it) }
            .onErrorReturnItem(Optional.empty())
    }
}
