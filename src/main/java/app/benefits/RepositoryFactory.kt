package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * BankDetailsModule's repository: the employee's, which verifies the bank details before a
 * supplementary payment is closed (BankDetailsVerifier).
 */
object RepositoryFactory : (Scope, ParametersHolder) -> DortaVexRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): DortaVexRepository =
        EmployeeRepository(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(named("IO_Scheduler")), scope.get())
}
