package app.benefits

import fr.telrador.benefits.common.model.open.TotalAvailable
import fr.telrador.benefits.common.model.telrador.TelradorAccount
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The total that can be spent once a migrated card's account joins the main one: both accounts'
 * vintage spending, as AccountMigrationMapper adds them.
 */
internal class AmountToggleListener(private val mainNatAcc: ResultHolder<TelradorAccount>) : Function<TelradorAccount, Observable<TotalAvailable>> {
    override fun apply(migratedAcc: TelradorAccount): Observable<TotalAvailable> = Observable.just(
        TotalAvailable(
            mainNatAcc.value!!.additionalInformation.totalSpendingAvailableVintage.amount +
                migratedAcc.additionalInformation.totalSpendingAvailableVintage.amount
        )
    )
}
