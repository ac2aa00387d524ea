/*
 * Decides how the Account is built from a product holder list. When the list's card migration
 * belongs to the current user's holder id and names a source holder, the source holder's accounts
 * are fetched on the repository's IO scheduler. The first account is then merged in by
 * AccountMigrationMapper. Otherwise the Account is built from the main account alone. Both
 * branches store the Account in accountRef before emitting it, so callers can read either the
 * Single or the ref.
 */
package app.benefits

import io.reactivex.Single
import io.reactivex.functions.Function
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.TelradorProductHolderList
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.DortaVexCard
import fr.telrador.benefits.common.model.open.CardMigrationTransferBalance
import kotlin.jvm.internal.Ref
import mappers.Converters

/**
 * If the product holder list holds a card migration for the user's holder id with a source
 * holder id, fetches the source account and merges it through [AccountMigrationMapper].
 * Otherwise builds the [Account] from [mainNatAccRef] alone.
 */
internal class AccountMigrationUseCase(
    private val userHolderId: Ref.ObjectRef<String>,
    private val cardService: AccountRepository,
    private val accountRef: Ref.ObjectRef<Account?>,
    private val productId: ProductId,
    private val mainNatAccRef: Ref.ObjectRef<TelradorAccount?>,
    private val dortaVexCardRef: Ref.ObjectRef<DortaVexCard?>,
) : Function<TelradorProductHolderList, Single<Account>> {
    override fun apply(productHolderList: TelradorProductHolderList): Single<Account> {

        val migratedCard: CardMigrationTransferBalance? = Converters.findCardMigration(productHolderList)

        return when {
            // All three checks must hold. A null migration, another user's holder id or a missing
            // source holder id falls to the else branch. firstOrError fails with
            // NoSuchElementException if no account is emitted.
            migratedCard?.holderId != null && userHolderId.element == migratedCard.holderId &&
                migratedCard.sourceHolderId != null ->
                cardService.accountAPI
                    .getHolderAccounts(migratedCard.sourceHolderId)
                    .firstOrError()
                    .subscribeOn(cardService.ioScheduler)
                    .flatMap { AccountMigrationMapper(accountRef, productId, mainNatAccRef, dortaVexCardRef)(it) }

            else -> {
                // The same construction as in AccountMigrationMapper, without the merged totals.
                accountRef.element = Account(
                    productId.value,
                    mainNatAccRef.element!!,
                    dortaVexCardRef.element?.dortaVexStatus,
                )
                Single.just(accountRef.element!!)
            }
        }
    }
}
