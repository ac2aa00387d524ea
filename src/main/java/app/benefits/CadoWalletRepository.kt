package app.benefits

import io.reactivex.Completable
import fr.telrador.benefits.common.model.cado.PurchaseVoucherUpdate

import cado.api.CadoApi
import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.common.model.cado.CadoWallet
import fr.telrador.benefits.common.model.cado.CadoWalletResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCard
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The gift cards of an individual, read from the gift card API, and the merchant categories. The
 * wallets are the user's gift cards and vouchers of the equipment accounts.
 */
class CadoWalletRepository(
    private val cadoApi: CadoApi,
    private val equipmentRepository: ProviderEquipmentRepository,
    private val ioScheduler: Scheduler
) {
    fun getCards(individualId: String): Single<ListCadoCardsResult> =
        cadoApi.getIndividualCards(individualId).flatMap(CadoCardListMapper(this)::invoke).subscribeOn(ioScheduler)

    fun getCard(cardId: String): Single<TelradorCadoCard> =
        cadoApi.getCard(cardId).subscribeOn(ioScheduler)

    /** Marks a purchase voucher used or not. */
    fun updatePurchaseVoucher(voucherId: String, used: Boolean): Completable =
        cadoApi.updatePurchaseVoucher(voucherId, PurchaseVoucherUpdate(used)).subscribeOn(ioScheduler)

    fun getCategories(): Single<List<CadoCategory>> =
        cadoApi.getCategories().flatMap(CategoryListMapper()::invoke).subscribeOn(ioScheduler)

    /** The gift cards for the cards tab's pager, read as the wallets are. */
    fun observeCadoCards(): Single<CadoWalletResult<CadoWallet>> = getCadoWallets()

    /**
     * The user's gift cards and purchase vouchers, as the equipment accounts hold them (those that
     * the app supports), with the total available on them.
     */
    fun getCadoWallets(): Single<CadoWalletResult<CadoWallet>> =
        equipmentRepository.providerEquipmentAPI.getEquipmentAccounts()
            .map { accounts ->
                val items = accounts.items.filter { it.accountsCado != null || it.accountsPurchaseVoucher != null }
                val wallets = items.flatMap { item ->
                    item.accountsCado.orEmpty().filter { it.isSupported }.map { it.toCadoWallet() } +
                        item.accountsPurchaseVoucher.orEmpty().filter { it.isSupported }.map { it.toCadoVoucherWallet() }
                }
                CadoWalletResult(wallets, items.sumOf { it.totalSpendingAvailable?.amount?.toDouble() ?: 0.0 }.toFloat())
            }
            .subscribeOn(ioScheduler)
}
