/*
 * Loads the employee record for a user's employeeId through the employee repository's employeeAPI,
 * as a function that fits flatMap chains.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Single

class UserEmployeeIdMapper(private val employeeRepository: EmployeeRepository) : (User) -> Single<TelradorEmployee> {

    override fun invoke(user: User): Single<TelradorEmployee> =
        employeeRepository.employeeAPI.getEmployee(user.employeeId)
}
