/*
 * Koin factory that builds a default EmployeeContactForm; scope and parameters go unused.
 */
package app.employee

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun EmployeeContactFormDefinition(scope: Scope, args: ParametersHolder) = app.employee.EmployeeContactForm()
