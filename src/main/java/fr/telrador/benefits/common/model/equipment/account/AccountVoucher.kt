/*
 * Holds one purchase voucher account and maps it to a CadoVoucherWallet. Balance, end date and the
 * soon-expired flag come from the first vintage, and the label and acceptance text come from the
 * merchant. The vintages array is compared and hashed by content in the hand-written equals and
 * hashCode, since a data class would compare arrays by reference.
 */
package fr.telrador.benefits.common.model.equipment.account

import dates.format
import fr.telrador.benefits.common.model.cado.CadoVoucherStatus
import fr.telrador.benefits.common.model.cado.CadoVoucherWallet
import fr.telrador.benefits.common.model.telrador.TelradorAmount

/**
 * Purchase voucher account, convertible to a [fr.telrador.benefits.common.model.cado.CadoVoucherWallet].
 */
data class AccountVoucher(
    val card: Card,
    val vintages: Array<Vintage>,
    val isUsed: Boolean = false,
    val merchant: Merchant,
    val totalVintageAvailable: TelradorAmount
) {

    data class Card(
        val id: String,
        val status: CadoVoucherStatus
    )

    data class Merchant(
        val label: String,
        val acceptationText: String
    )

    /**
     * Operations voucher supported only if status = ACTIVATED, PENDING or EXPIRED.
     */
    val isSupported: Boolean
        get() = card.status == CadoVoucherStatus.ACTIVATED || card.status == CadoVoucherStatus.PENDING || card.status == CadoVoucherStatus.EXPIRED


    /**
     * Builds the wallet entry from the first vintage.
     */
    fun toCadoVoucherWallet(): CadoVoucherWallet {
        // An empty vintages array makes first() throw NoSuchElementException, so callers need at
        // least one vintage.
        val v = vintages.first()
        return CadoVoucherWallet(
            card.id, merchant.label, v.realTimeBalance.amount,
            format(v.useEndDate, v.useEndDateFormat),
            v.isSoonExpired,
            card.status,
            merchant.acceptationText,
            isUsed
        )
    }

    /**
     * Two vouchers are equal only when card, vintage contents, isUsed, merchant and
     * totalVintageAvailable all match. A copy holding a new but equal array still counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AccountVoucher

        if (card != other.card) return false
        if (!vintages.contentEquals(other.vintages)) return false
        if (isUsed != other.isUsed) return false
        if (merchant != other.merchant) return false
        if (totalVintageAvailable != other.totalVintageAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + vintages.contentHashCode()
        result = 31 * result + isUsed.hashCode()
        result = 31 * result + merchant.hashCode()
        result = 31 * result + totalVintageAvailable.hashCode()
        return result
    }

}
