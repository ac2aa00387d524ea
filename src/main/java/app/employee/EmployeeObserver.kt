/*
 * Posts the loaded employee's birthdate to the form view model, with an email flag that is true
 * only when no personal or professional address exists. loadEmployeeFields must have created
 * displayEmployeeFields first.
 */
package app.employee

import fr.telrador.benefits.common.model.open.Employee

class EmployeeObserver(private val viewModel: app.employee.EmployeeFormViewModel) : (Employee) -> Unit {

    override fun invoke(employee: Employee) {

        viewModel.displayEmployeeFields.postValue(EmployeeFormViewModel.DisplayEmployeeFields(
            employee.birthdate,
            employee.personalEmailAddress == null
                    && employee.professionalEmailAddress == null
        ))
    }
}
