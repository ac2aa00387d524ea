/*
 * Models a transaction and builds one from a TelradorTransaction by choosing a merchant name and
 * category. It also exposes amounts signed by credit direction.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorTransaction
import fr.telrador.benefits.common.model.telrador.ProductId
import org.threeten.bp.LocalDateTime as ClientLocale

data class Transaction(
    val id: Int? = null,
    val merchantName: String?,
    val merchantCategory: MerchantCategory?,
    val dateTime: ClientLocale,
    val amount: Float,
    val supplementaryAmount: Float?,
    val isCredit: Boolean,
    val status: TransactionStatus,
    val isJaltebexPlus: Boolean = false,
    val productId: ProductId
) {
    /**
     * Credits stay positive and debits are negated, so amount 12.5 with isCredit false gives
     * -12.5.
     */
    val signedAmount: Float get() = if (isCredit) amount else -amount
    /**
     * Follows the same rule as signedAmount, but a null supplementary amount stays null.
     */
    val signedSupplementaryAmount: Float?
        get() = if (isCredit) supplementaryAmount else supplementaryAmount?.let { -it }

    /**
     * id is left null. The merchant name falls back to the transaction label when it is null or
     * empty. The category is the id of the first category typed NIT, or null if there is none.
     */
    constructor(
        transaction: TelradorTransaction,
        isJaltebexPlus: Boolean = false,
        productId: ProductId
    ) : this(
        merchantName = transaction.merchant?.name.takeUnless { it.isNullOrEmpty() } ?: transaction.label,
        merchantCategory = transaction.merchant?.categories?.firstOrNull { it.type == "NIT" }?.id,
        dateTime = transaction.dateTime,
        amount = transaction.amount,
        supplementaryAmount = transaction.supplementaryAmount,
        isCredit = transaction.isCredit,
        status = transaction.status,
        isJaltebexPlus = isJaltebexPlus,
        productId = productId
    )
}
