/*
 * Builds an AccountSwapViewModel for Koin by looking up its two repositories and the main
 * scheduler in the given scope on every call. The parameters holder is never read.
 */
package app.ui.swap

import app.benefits.AccountRepository
import app.benefits.EmployeeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

class AccountSwapViewModelInit : (Scope, ParametersHolder) -> AccountSwapViewModel {

    companion object {
        /**
         * The one shared, stateless instance, which AccountSwapModule registers.
         */
        val instance = AccountSwapViewModelInit()
    }

    /**
     * The repositories are resolved without a qualifier, the scheduler under "MAIN_Scheduler".
     */
    override fun invoke(gscope: Scope, gparams: ParametersHolder): AccountSwapViewModel = AccountSwapViewModel(
        gscope.get<AccountRepository>(),
        gscope.get<EmployeeRepository>(),
        gscope.get<n_2>(StringQualifier("MAIN_Scheduler"))
    )
}
