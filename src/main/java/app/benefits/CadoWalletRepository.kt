package app.benefits

import io.reactivex.Completable
import fr.telrador.benefits.common.model.cado.PurchaseVoucherUpdate

import cado.api.CadoApi
import fr.telrador.benefits.common.model.ListCadoCardsResult
import fr.telrador.benefits.common.model.cado.CadoCardStatus
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import fr.telrador.benefits.common.model.cado.CadoCategory
import fr.telrador.benefits.common.model.cado.CadoWallet
import fr.telrador.benefits.common.model.cado.CadoWalletResult
import fr.telrador.benefits.common.model.cado.TelradorCadoCard
import fr.telrador.benefits.common.model.equipment.ProviderId
import io.reactivex.Scheduler
import io.reactivex.Single
import org.threeten.bp.LocalDate

/**
 * The gift cards of an individual, read from the gift card API, and the merchant categories. The
 * wallets are the cards of the individual that the stored TC provider names.
 */
class CadoWalletRepository(
    private val cadoApi: CadoApi,
    private val equipmentRepository: ProviderEquipmentRepository,
    private val ioScheduler: Scheduler
) {
    fun getCards(individualId: String): Single<ListCadoCardsResult> =
        cadoApi.getIndividualCards(individualId)
            .map { list -> ListCadoCardsResult(true, list.items.filter { it.isValid() }.map { it.toCadoCard() }) }
            .subscribeOn(ioScheduler)

    fun getCard(cardId: String): Single<TelradorCadoCard> =
        cadoApi.getCard(cardId).subscribeOn(ioScheduler)

    /** Marks a purchase voucher used or not. */
    fun updatePurchaseVoucher(voucherId: String, used: Boolean): Completable =
        cadoApi.updatePurchaseVoucher(voucherId, PurchaseVoucherUpdate(used)).subscribeOn(ioScheduler)

    fun getCategories(): Single<List<CadoCategory>> =
        cadoApi.getCategories().map { it.items.toList() }.subscribeOn(ioScheduler)

    /** The gift cards for the cards tab's pager, read as the wallets are. */
    fun observeCadoCards(): Single<CadoWalletResult<CadoWallet>> = getCadoWallets()

    fun getCadoWallets(): Single<CadoWalletResult<CadoWallet>> =
        Single.fromCallable { equipmentRepository.providerProfileDAO.findProvider(ProviderId.TC.name)!!.externalUser.id!! }
            .flatMap { cadoApi.getIndividualCards(it) }
            .map { list ->
                val wallets = list.items.map { card ->
                    CadoCardWallet(
                        id = card.id,
                        name = card.familyProductLabel,
                        amount = card.balance?.amount ?: 0f,
                        expirationDate = card.expirationDate,
                        isSoonExpired = !card.expirationDate.isAfter(LocalDate.now().plusMonths(1)),
                        eventType = CadoCardWallet.EventType.DEFAULT,
                        useCategoryLabel = card.useCategoryLabel,
                        message = null,
                        imageUrl = card.imageURL,
                        number = card.id,
                        status = card.status
                    )
                }
                CadoWalletResult<CadoWallet>(wallets, wallets.filter { it.status == CadoCardStatus.ACTIVATED }.sumOf { it.amount.toDouble() }.toFloat())
            }
            .subscribeOn(ioScheduler)
}
