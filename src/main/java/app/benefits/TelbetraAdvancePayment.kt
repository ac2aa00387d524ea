package app.benefits

import io.reactivex.Single
import errors.ProviderNotEligibleException
import app.error.ProviderNotFoundException
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentData
import codec.ProviderLookup

/**
 * Telbetra advance payment operation
 */
class TelbetraAdvancePayment(
        private val telbetraService: TelbetraEligibilityUseCase,
        private val amount: Float,
        private val immediate: Boolean
) : Function1<List<Provider>, Single<*>> {
    /**
     * Only the first TELBETRA provider is used. A missing one gives ProviderNotFoundException and an
     * ineligible one gives ProviderNotEligibleException, both returned via Single.error rather than
     * thrown.
     */
    override fun invoke(providers: List<Provider>): Single<*> {
        // Retrieve Telbetra provider
        return providers.firstOrNull { it.id == "TELBETRA" }?.let { telbetra ->
            if (ProviderLookup.isEligibleForAdvancePayment(telbetra)) {
                // A null externalUser id throws NullPointerException here, outside the returned
                // stream.
                telbetraService.telbetraAPI.createAdvancePayment(telbetra.externalUser.id!!, // Should either exist either raise an exception
                        TelbetraAdvancePaymentData(TelradorAmount(amount),
                                immediate))

            } else {
                Single.error<Any>(ProviderNotEligibleException())
            }
        } ?: Single.error<Any>(ProviderNotFoundException("TELBETRA", 0))
    }
}
