package app.benefits.observers

import app.benefits.CardService
import app.benefits.EmployeeRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import io.reactivex.Scheduler as n_2

class GoogleWalletViewModel(
    val cardRepository: CardService,
    val employeeRepository: EmployeeRepository,
    mainScheduler: n_2,
) : ListViewModel<GoogleWalletViewModel.Action>(mainScheduler) {

    enum class Action : ListViewModel.Action {
        /**
         * Tags the OPC request.
         */
        REQUEST_OPC
    }

    val mutableOpc = SingleLiveEvent<GoogleInAppData>()
    /**
     * Returns the same instance as mutableOpc, not a copy.
     */
    val opc: SingleLiveEvent<GoogleInAppData>
        get() = mutableOpc
}
