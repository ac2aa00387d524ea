package app.benefits

import benefits.equipment.api.EquipmentApi
import fr.telrador.benefits.common.model.equipment.account.EquipmentAccounts
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

/** The salary-advance wallet's store, as TelbetraViewModel reads it. */
class TelbetraWalletStore(val walletDao: TelbetraWalletDao)

/** The user's TELBETRA equipment account, whose id is its provider's. */
class TelbetraWalletDao(private val equipmentAPI: EquipmentApi) {

    fun loadWallet(): Single<EquipmentAccounts> =
        equipmentAPI.getEquipmentAccounts().map { list -> list.items.first { it.id == TELBETRA } }

    private companion object {
        const val TELBETRA = "TELBETRA"
    }
}

/**
 * Reads the advance balance of the wallet's account, under its provider's user (the advance-payment
 * user that the advance is asked under too).
 */
internal class TelbetraProviderChecker(private val useCase: TelbetraEligibilityUseCase) :
        Function<EquipmentAccounts, Single<TelbetraWallet>> {

    override fun apply(account: EquipmentAccounts): Single<TelbetraWallet> =
        useCase.providerEquipmentRepository.getEquipments()
            .flatMap { providers -> useCase.telbetraAPI.getBalance(providers.items.first { it.id == account.id }.externalUser.id!!) }
            .map { TelbetraWallet(balance = it.amount) }
}

/** Logs a failed wallet load. */
internal object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
