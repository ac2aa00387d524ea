/*
 * Converts each item of a Telrador transaction list into a Transaction tagged with the mapper's
 * product id, keeping the items' order. An empty items list gives an empty list.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorTransactionList
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.open.Transaction

/**
 * Maps a [TelradorTransactionList] to [Transaction]s for [productId].
 */
internal class TransactionMapper(
    private val productId: ProductId,
) : (TelradorTransactionList) -> List<Transaction> {
    override fun invoke(lstTransactionTelrador: TelradorTransactionList): List<Transaction> {
        val transactionList = mutableListOf<Transaction>()
        for (transactionTelrador in lstTransactionTelrador.items) {
            transactionList.add(Transaction(transactionTelrador, productId = productId))
        }

        return transactionList
    }
}
