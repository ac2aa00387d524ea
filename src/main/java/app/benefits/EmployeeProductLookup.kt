/*
 * Opens the supplementary payment for the user's employee id; the declared Observable is an RxJava
 * Single through the import alias.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.model.telrador.TelradorDortaVexOpenResponse as TelradorEmployee
import io.reactivex.Single as Observable

class EmployeeProductLookup(private val employeeRepository: DortaVexRepository, private val productId: ProductId?) : (User) -> Observable<TelradorEmployee> {
    override fun invoke(user: User): Observable<TelradorEmployee> {
        // An explicit productId wins over the user's global one; if both are null this throws.
        return employeeRepository.getEmployeeAPI().openSupplementaryPayment(user.employeeId, (productId
            ?: user.getGlobalProductId())!!.name)
    }
}
