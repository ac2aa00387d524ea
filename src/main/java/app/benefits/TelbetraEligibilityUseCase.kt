package app.benefits

import fr.telrador.benefits.common.model.telrador.TelbetraState
import api.AdvancePaymentApi
import benefits.equipment.api.EquipmentApi
import fr.telrador.benefits.common.model.telrador.Eligibility
import io.reactivex.Scheduler as MainScheduler
import io.reactivex.Single
import timber.log.Timber

/** The salary advance's eligibility under the name that its Koin definition (AccountSyncFactory) uses. */
typealias EligibilityUseCase = TelbetraEligibilityUseCase

class TelbetraEligibilityUseCase(
    private val employeeRepository: DortaVexRepository,
    val telbetraAPI: AdvancePaymentApi,
    val equipmentAPI: EquipmentApi,
    val providerEquipmentRepository: ProviderEquipmentRepository,
    val ioScheduler: MainScheduler
) {
    /** Where the salary-advance wallet is read from: the user's equipment accounts. */
    val localStore = TelbetraWalletStore(TelbetraWalletDao(equipmentAPI))

    fun checkTelbetraEligibility(): Single<TelbetraState> = providerEquipmentRepository.getEquipments()
        .flatMap {
            if (it.items.find { it.id == "TELBETRA" } != null) {
                Single.just(TelbetraState.ELIGIBLE_CONFIGURED)
            } else {
                employeeRepository.userRepository.getCachedAuthenticatedUser()
                    .flatMap { UserEmployeeIdMapper(employeeRepository)(it) }
                    .map(EmployeeCustomerMapper(employeeRepository))
                    .flatMap { employeeRepository.employeeAPI.getEligibilities(it.customerId!!).map(EligibilityMapper) }
                    .subscribeOn(employeeRepository.ioScheduler)
                    .map { TelbetraStateMapper(advancePaymentsInfo(it.orEmpty())) }
            }
        }
        .doOnError(TelbetraErrorLogger)
        .subscribeOn(ioScheduler)
}

/**
 * The advance payment as the customer's eligibilities tell it: a TELBETRA eligibility whose
 * equipment the user doesn't have yet is not managed; without one there is no advance payment.
 */
private class AdvancePaymentsInfo(val manage: Boolean)

private fun advancePaymentsInfo(eligibilities: List<Eligibility>) =
    if (Eligibility.TELBETRA in eligibilities) AdvancePaymentsInfo(false) else null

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
        Timber.e(e)
    }
}
