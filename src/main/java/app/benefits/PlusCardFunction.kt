/*
 * Stores in a shared reference the card carried by the incoming Optional, or null when the
 * Optional is empty. It then loads the product holders for the given product.
 */
package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import io.reactivex.functions.Function
import java.util.Optional

/**
 * Stores the optional card and loads the product holders of the product.
 */
internal class PlusCardFunction(
    private val productId: ProductId,
    private val repository: AccountRepository,
    private val card: Ref.ObjectRef<DortaVexCard?>
) : Function<Optional<DortaVexCard>, Single<TelradorProductHolderList>> {

    override fun apply(optionalCard: Optional<DortaVexCard>): Single<TelradorProductHolderList> {
        // Clearing the reference first means a card left from an earlier run can never survive an
        // empty Optional.
        this.card.element = null

        if (optionalCard.isPresent) {
            this.card.element = optionalCard.get()
        }
        // The holders request does not depend on the card; the card is only recorded so later
        // steps can read it.
        return repository.employeeRepository.getProductHolders2(productId)
    }
}
