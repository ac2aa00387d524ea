/*
 * Saves the user's APZ holder product id in a shared reference, then asks the employee API for
 * that employee's APZ holders.
 */
package app.benefits

import kotlin.jvm.internal.Ref
import io.reactivex.Single
import fr.telrador.benefits.common.model.open.User

class ApzProductIdResolver(private val apzProductId: Ref.ObjectRef<String>,
                           private val holderRepository: CardService): (User) -> Single<*> {

    override fun invoke(user: User): Single<*> {
        val apzHolder = user.apzHolder
        // With no APZ holder this stores null, and steps that read the reference later see it.
        apzProductId.element =  apzHolder?.productId

        return holderRepository.employeeAPI.getHolders(
            employeeId = user.employeeId,
            productId = "APZ")
    }
}
