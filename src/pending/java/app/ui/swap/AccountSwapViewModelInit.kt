package app.ui.swap

import app.benefits.AccountRepository
import app.benefits.EmployeeRepository
import ak.a_2
import app.values.b_2
import app.scope.h_2
import io.reactivex.Scheduler as n_2

class AccountSwapViewModelInit : (h_2, a_2) -> AccountSwapViewModel {

    companion object {
        val instance = AccountSwapViewModelInit()
    }

    /**
     * A lookup that returns null or the wrong type fails its cast here, before the view model
     * exists.
     */
    override fun invoke(gscope: h_2, gparams: a_2): AccountSwapViewModel = AccountSwapViewModel(
        gscope.a(null, AccountRepository::class, null) as AccountRepository,
        gscope.a(null, EmployeeRepository::class, null) as EmployeeRepository,
        gscope.a(null, n_2::class, b_2("MAIN_Scheduler")) as n_2
    )
}
