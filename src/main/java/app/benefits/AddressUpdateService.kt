package app.benefits

import io.reactivex.Completable
import io.reactivex.Scheduler
import fr.telrador.benefits.common.model.open.AllocationRate
import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.TelradorVoucherRights
import api.VoucherApi
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Address

/** The voucher service under the name that ProductLoader gives its holder. */
typealias AllocationItemsExtractorHolder = AddressUpdateService

/**
 * Runs [DonationFunction] for the cached authenticated user, subscribed on [ioScheduler].
 */
class AddressUpdateService(
    val userRepository: UserRepository,
    val voucherAPI: VoucherApi,
    val ioScheduler: Scheduler,
) {
    /** The voucher API under the name that the loaders use. */
    val voucherApi get() = voucherAPI

    /**
     * DonationFunction takes productId, questionId and currentAnswerId in a different order from
     * these parameters, so keep them matched when editing.
     */
    fun updateAddress(
        currentAnswerId: String,
        questionId: Float,
        newAddress: Address?,
        fromFreezeCard: Boolean,
        productId: ProductId,
    ): Completable =
        userRepository.getCachedAuthenticatedUser().flatMapCompletable {
            DonationFunction(this, productId, questionId, currentAnswerId, newAddress, fromFreezeCard)(it)
        }.subscribeOn(ioScheduler)

    /** The allocation rates of the signed-in employee's product. */
    fun getAllocationRates(): Single<List<AllocationRate>> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { @Suppress("UNCHECKED_CAST") (ProductLoader(this, null)(it) as Single<List<AllocationRate>>) }
            .subscribeOn(ioScheduler)

    /** The voucher rights of the signed-in employee's product. */
    fun getVouchers(): Single<TelradorVoucherRights> =
        userRepository.getCachedAuthenticatedUser()
            .flatMap { @Suppress("UNCHECKED_CAST") (ProductFetchFunction(this, null)(it) as Single<TelradorVoucherRights>) }
            .subscribeOn(ioScheduler)
}
