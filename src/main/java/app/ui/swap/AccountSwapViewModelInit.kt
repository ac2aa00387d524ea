package app.ui.swap

import app.benefits.AccountRepository
import app.benefits.EmployeeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

class AccountSwapViewModelInit : (Scope, ParametersHolder) -> AccountSwapViewModel {

    companion object {
        val instance = AccountSwapViewModelInit()
    }

    /**
     * A lookup that returns null or the wrong type fails its cast here, before the view model
     * exists.
     */
    override fun invoke(gscope: Scope, gparams: ParametersHolder): AccountSwapViewModel = AccountSwapViewModel(
        gscope.get<AccountRepository>(),
        gscope.get<EmployeeRepository>(),
        gscope.get<n_2>(StringQualifier("MAIN_Scheduler"))
    )
}
