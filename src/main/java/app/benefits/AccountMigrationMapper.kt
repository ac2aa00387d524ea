/*
 * Merges a migrated Telrador account into a newly built Account. The Account is built from the
 * main account held in mainNatAccRef, and its vintage spending total and real-time balance are
 * then replaced with the sums of the main and migrated values. The result is written into
 * accountRef, which the caller shares, and is also emitted through a Single. mainNatAccRef must be
 * filled before invoke runs, or the !! throws.
 */
package app.benefits

import io.reactivex.Single
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Account
import fr.telrador.benefits.common.model.open.DortaVexCard
import kotlin.jvm.internal.Ref

/**
 * Builds the [Account] from the main Telrador account and adds the migrated account's
 * vintage spending and millesime real-time balance to it.
 */
internal class AccountMigrationMapper(
    private val accountRef: Ref.ObjectRef<Account?>,
    private val productId: ProductId,
    private val mainNatAccRef: Ref.ObjectRef<TelradorAccount?>,
    private val dortaVexCardRef: Ref.ObjectRef<DortaVexCard?>,
) : (TelradorAccount) -> Single<Account> {
    override fun invoke(migratedAcc: TelradorAccount): Single<Account> {
        accountRef.element =
            Account(
                productId.value,
                mainNatAccRef.element!!,
                dortaVexCardRef.element?.dortaVexStatus,
            )
        // For example, a main vintage amount of 30 and a migrated amount of 20 give 50.
        val totalTransferredVintage =
            mainNatAccRef.element!!.additionalInformation.totalSpendingAvailableVintage.amount +
                migratedAcc.additionalInformation.totalSpendingAvailableVintage.amount
        accountRef.element!!.totalSpendingAvailableVintage = totalTransferredVintage

        // A missing millesime account or balance on either side counts as 0. For example, a null
        // main millesime account and a migrated balance of 12.5 give 12.5.
        val transferredBalance =
            (mainNatAccRef.element!!.millesimeAccount?.realTimeBalance?.amount ?: 0f) +
                (migratedAcc.millesimeAccount?.realTimeBalance?.amount ?: 0f)
        accountRef.element!!.realTimeBalanceAmount = transferredBalance

        // The value emitted is the same object now held in accountRef.
        return Single.just(accountRef.element!!)
    }
}
