/*
 * Wraps a TelradorEmployee in the open-model Employee by passing it to Employee's constructor.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.open.Employee

object EmployeeMapper : (TelradorEmployee) -> Employee {

    override fun invoke(telradorEmployee: TelradorEmployee): Employee =
        Employee(telradorEmployee)
}
