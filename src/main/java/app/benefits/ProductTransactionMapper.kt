package app.benefits

import fr.telrador.benefits.common.model.open.Transaction
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.TelradorTransactionList

/**
 * The transactions of a product's holder, as the app keeps them (tagged with the product).
 */
internal class ProductTransactionMapper(private val productId: ProductId) : (TelradorTransactionList) -> List<Transaction> {
    override fun invoke(transactions: TelradorTransactionList): List<Transaction> =
        transactions.items.map { Transaction(it, false, productId) }
}
