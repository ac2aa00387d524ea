package app.benefits.observers

import app.benefits.CardService
import app.benefits.EmployeeRepository
import app.livedata.SingleLiveEvent
import app.ui.base.ListViewModel
import com.google.android.gms.tapandpay.issuer.UserAddress
import kotlin.jvm.internal.Ref
import io.reactivex.Scheduler as n_2

class GoogleWalletViewModel(
    val cardRepository: CardService,
    val employeeRepository: EmployeeRepository,
    private val mainScheduler: n_2,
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

    /** The employee's address and the card's OPC, ready to push to the wallet. */
    val onProvisioningDataReady: SingleLiveEvent<GoogleInAppData> get() = opc
    val onProvisioningUtilStarted: SingleLiveEvent<Action> get() = successEvent
    val onDataRetrieveError: SingleLiveEvent<Action> get() = errorEvent

    /**
     * Asks the holder API for the card's OPC for this wallet account and device, with the
     * employee's address; without either id, the request fails at once.
     */
    fun retrieveProvisioningData(walletId: String?, hardwareId: String?) {
        if (walletId == null || hardwareId == null) return removeItem(Action.REQUEST_OPC, true)
        val userAddress = Ref.ObjectRef<UserAddress>()
        val request = employeeRepository.employeeWithCompany()
            .flatMap(GoogleWalletOpcRequest(userAddress, this, walletId, hardwareId)::invoke)
            .observeOn(mainScheduler)
            .doOnSuccess(GoogleWalletOpcObserver(this, userAddress)::invoke)
        subscribeItem(request, Action.REQUEST_OPC)
    }
}
