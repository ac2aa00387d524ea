/*
 * A list view model whose load turns a stream into screen data. It returns LiveData that already
 * holds initial, and hands the stream's first item, tagged with a SwapStep, to the base class's
 * subscribeItem.
 */
package app.ui.swap

import app.benefits.AccountRepository
import app.benefits.EmployeeRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import com.google.common.base.Optional
import io.reactivex.Flowable
import io.reactivex.Scheduler as n_2

class AccountSwapViewModel(
    val accountRepository: AccountRepository,
    val employeeRepository: EmployeeRepository,
    mainScheduler: n_2
) : ListViewModel<AccountSwapViewModel.SwapStep>(mainScheduler) {

    enum class SwapStep {
        LOAD_ACCOUNT,
        CONFIRM_SWAP
    }

    /** The first value of the source under the step, starting from the initial value. */
    fun <T : Any> load(source: Flowable<Optional<T>>, initial: Optional<T>, step: SwapStep): LiveData<Optional<T>> {
        val result = MutableLiveData(initial)
        // postValue lets the success arrive on any thread. If the source completes empty,
        // firstOrError fails, nothing is posted from here, and the LiveData keeps initial.
        subscribeItem(source.firstOrError().doOnSuccess { result.postValue(it) }, step)
        return result
    }
}
