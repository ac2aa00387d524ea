package app.benefits

import fr.telrador.benefits.common.model.telrador.TelbetraState
import api.AdvancePaymentApi
import benefits.equipment.api.EquipmentApi

internal class TelbetraEligibilityUseCase(
    private val employeeRepository: DortaVexRepository,
    private val telbetraAPI: AdvancePaymentApi,
    private val equipmentAPI: EquipmentApi,
    private val providerEquipmentRepository: ProviderEquipmentRepository,
    private val ioScheduler: MainScheduler
) {
    fun checkTelbetraEligibility(): Observable<TelbetraState> = providerEquipmentRepository.getEquipments()
        .flatMap {
            if (it.items.find { it.id == "TELBETRA" } != null) {
                Observable.just(TelbetraState.ELIGIBLE_CONFIGURED)
            } else {
                employeeRepository.getCurrentUser()
                    .flatMap(UserEmployeeIdMapper(employeeRepository))
                    .map(TelradorEmployeeMapper)
                    .flatMap(EmployeeCustomerLookup(employeeRepository))
                    .subscribeOn(employeeRepository.ioScheduler)
                    .map(TelbetraStateMapper)
            }
        }
        .doOnError(TelbetraErrorLogger)
        .subscribeOn(ioScheduler)
}

private object TelbetraStateMapper : (AdvancePaymentsInfo?) -> TelbetraState {
    override fun invoke(advancePaymentsInfo: AdvancePaymentsInfo?) =
        when (advancePaymentsInfo?.manage) {
            true -> TelbetraState.ELIGIBLE_CONFIGURED
            false -> TelbetraState.ELIGIBLE_NOT_CONFIGURED
            else -> TelbetraState.NOT_ELIGIBLE
        }
}

private object TelbetraErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLogger.instance.error(e)
    }
}
