/*
 * Computes the total available amount from two values that earlier steps must have set in
 * ResultHolders: the user's holder id and the main account. When the holder list has a card
 * migration transfer to the user's own holder with a source holder, the source account is loaded
 * and passed with the main account to AmountToggleListener; in every other case the main account's
 * vintage spending total is emitted.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.open.TotalAvailable
import io.reactivex.Observable

class TotalAvailableUseCase(
    private val userHolderId: ResultHolder<String>,
    private val holderRepository: AccountRepository,
    private val mainNatAcc: ResultHolder<TelradorAccount>
) : (TelradorProductHolderList) -> Observable<TotalAvailable> {

    override fun invoke(productHolderList: TelradorProductHolderList): Observable<TotalAvailable> {
        return Converters.toCardMigrationTransferBalance(productHolderList)?.let {
            if (it.holderId != null) {
                // Checked only when a transfer has a holder id; an unset value throws.
                val holderId = userHolderId.value
                    ?: throw UninitializedPropertyAccessException("lateinit property userHolderId has not been initialized")
                if (holderId == it.holderId) {
                    it.sourceHolderId?.let {
                        holderRepository.getAccount(it)
                            .subscribeOn(holderRepository.ioScheduler)
                            .flatMap(AmountToggleListener(mainNatAcc))
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
            ?: Observable.just(TotalAvailable((mainNatAcc.value
                ?: throw UninitializedPropertyAccessException("lateinit property mainNatAcc has not been initialized"))
                .additionalInformation.totalSpendingAvailableVintage.amount))
    }
}
