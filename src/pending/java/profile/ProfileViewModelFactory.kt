package profile

import app.benefits.EmployeeRepository
import app.scope.Scope
import parameters.ParametersHolder
import qualifier.NamedQualifier
import reactive.MainScheduler

object ProfileViewModelFactory : (Scope, ParametersHolder) -> ProfileViewModel {
    /**
     * Arguments are resolved in constructor order, and the scheduler only under the
     * "MAIN_Scheduler" qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ProfileViewModel(
        scope.get(null,
                                                        EmployeeRepository::class
                                                    , null) as EmployeeRepository,
        scope.get(null,
                                                        MainScheduler::class
                                                    , NamedQualifier("MAIN_Scheduler")) as MainScheduler
    )
}
