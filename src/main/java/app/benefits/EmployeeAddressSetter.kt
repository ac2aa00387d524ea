/*
 * Sets the stored employee's companyAddress from the first delivery point and returns that same
 * employee, now changed.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorDeliveryPoints
import fr.telrador.benefits.common.model.open.Employee

class EmployeeAddressSetter(private val employee: Employee) : (TelradorDeliveryPoints) -> Employee {
    override operator fun invoke(points: TelradorDeliveryPoints): Employee {
        with(points.items.firstOrNull()) {
            // When there are no delivery points, the address is set to null rather than keeping
            // the old value.
            employee.companyAddress = this?.address
        }
        return employee
    }
}
