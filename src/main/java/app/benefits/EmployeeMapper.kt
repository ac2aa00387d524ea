/*
 * Adapts the Employee constructor into a zip combiner that joins an employee with its options;
 * EmployeeOptionsLoader passes it straight to Single.zip.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorEmployee
import fr.telrador.benefits.common.model.telrador.TelradorOptions
import fr.telrador.benefits.common.model.open.Employee

object EmployeeMapper : (TelradorEmployee, TelradorOptions) -> Employee {

	override fun invoke(p1: TelradorEmployee, p2: TelradorOptions): Employee = Employee(p1, p2)
}
