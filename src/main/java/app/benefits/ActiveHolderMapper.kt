/*
 * Picks, from the product holder list, the main holders other than the user's own, and stores the
 * user's holder id in a shared ResultHolder for later steps of the chain.
 */
package app.benefits

import extensions.toLocalDate
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderEventStatus
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.open.ProductHolder
import fr.telrador.benefits.common.model.open.User
import org.threeten.bp.LocalDate

internal class ActiveHolderMapper(
    private val userHolderId: ResultHolder<String>,
    private val productHolderList: TelradorProductHolderList
) : (User) -> List<ProductHolder> {
    override fun invoke(user: User): List<ProductHolder> {
        // Written before filtering; a user with no holder leaves null here, and the comparison
        // below then throws.
        userHolderId.value = user.apzHolder?.id

        // Keeps main holders other than the user's own that have no balance transfer completed, in progress or pending for 5 days
        return productHolderList.items
            .filter {
                if (it.main) {
                    userHolderId.value!! != it.id && it.eventElectronicPayement.any {
                        // Example: a main holder whose pending balance transfer is due in 3 days
                        // is dropped; one due in 10 days is kept.
                        anyOf(
                            it.type == "TRANSFERT_SOLDE"
                                    && it.status == TelradorProductHolderEventStatus.COMPLETED,
                            it.type == "TRANSFERT_SOLDE"
                                    && it.status == TelradorProductHolderEventStatus.IN_PROGRESS,
                            it.type == "TRANSFERT_SOLDE" && it.status == TelradorProductHolderEventStatus.PENDING && it.processingDate != null &&
                                    it.processingDate.toLocalDate() <= LocalDate.now().plusDays(5)
                        )
                    }
                        .not()
                } else {
                    // Holders that are not main are always dropped.
                    false
                }
            }
            .map { ProductHolder(it.id, it.main, it.creationDate.toLocalDate()) }
    }
}

/** A value that a step of a chain keeps for the steps after it. */
class ResultHolder<T>(var value: T? = null)

/**
 * Varargs evaluates every condition before checking any, so nothing short-circuits across
 * arguments.
 */
internal fun anyOf(vararg conditions: Boolean) = conditions.any { it }
