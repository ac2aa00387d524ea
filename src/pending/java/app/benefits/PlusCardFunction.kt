package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.DortaVexCard

/**
 * Stores the optional card and loads the product holders of the product.
 */
internal class PlusCardFunction(
    private val productId: ProductId,
    private val repository: AccountRepository,
    private val card: Ref.ObjectRef<DortaVexCard?>
) : Function1<c4.b_2<*>, Single<*>> {

    override fun invoke(optionalCard: c4.b_2<*>): Single<*> {
        // The card is cleared first, so a card stored by an earlier call never survives unless b()
        // holds for this one.
        this.card.d = null

        if (optionalCard.b()) {
            this.card.d = optionalCard.a() as DortaVexCard
        }
        // Product holders are requested whether or not a card was stored.
        return repository.employeeRepository.getProductHolders2(productId)
    }
}
