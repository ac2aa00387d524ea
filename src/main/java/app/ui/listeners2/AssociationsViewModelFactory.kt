/*
 * Builds AssociationsViewModel for Koin's viewModel definition. It takes both repositories from
 * the scope and the Scheduler registered under the "MAIN_Scheduler" qualifier, and ignores the
 * call parameters.
 */
package app.ui.listeners2

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import app.benefits.AssociationRepository
import app.benefits.EmployeeRepository

object AssociationsViewModelFactory: (Scope, ParametersHolder) -> AssociationsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssociationsViewModel {
        return AssociationsViewModel(
            associationRepository = scope.get<AssociationRepository>(),
            employeeRepository = scope.get<EmployeeRepository>(),
            mainScheduler = scope.get<Scheduler>(
                qualifier = StringQualifier("MAIN_Scheduler")
            )
        )
    }
}
