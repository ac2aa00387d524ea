package app.ui.swap

import app.benefits.AccountRepository
import app.benefits.EmployeeRepository
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as n_2

/**
 * SwapStep is the type argument of ListViewModel, which receives mainScheduler.
 */
class AccountSwapViewModel(
    val accountRepository: AccountRepository,
    val employeeRepository: EmployeeRepository,
    mainScheduler: n_2
) : ListViewModel<AccountSwapViewModel.SwapStep>(mainScheduler) {

    enum class SwapStep {
        LOAD_ACCOUNT,
        CONFIRM_SWAP
    }
}
