/*
 * Converts a TelradorEmployee into an Employee and, on each call, hands the employee's customer id
 * to the repository's cache.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.open.Employee

class EmployeeCustomerMapper(
    private val repository: EmployeeRepository
): (TelradorEmployee) -> Employee {

    override fun invoke(telradorEmployee: TelradorEmployee): Employee {
        val employee = telradorEmployee
        val customerId = employee.customer?.id

        // Runs before the mapping returns, and passes null when the employee has no customer.
        repository.customerIdCache.setCustomerId(customerId)

        return Employee(employee)
    }
}
