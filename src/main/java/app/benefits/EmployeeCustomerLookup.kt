/*
 * Fetches eligibilities for the employee's customerId and maps them with EligibilityMapper. A null
 * customerId throws before any request is made.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.open.Employee

class EmployeeCustomerLookup(private val repository: EmployeeRepository) : Function1<Employee, Single<*>> {
    override fun invoke(employee: Employee) = repository.employeeAPI.getEligibilities(employee.customerId!!).map { EligibilityMapper(it) }
}
