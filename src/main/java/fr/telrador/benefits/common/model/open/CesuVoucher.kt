/*
 * Holds one voucher's identity, vintage, amount, last usable date, status, sequence number and its
 * list of CESU payments.
 */
package fr.telrador.benefits.common.model.open

import fr.telrador.benefits.common.model.telrador.TelradorAmount
import org.threeten.bp.LocalDate

data class CesuVoucher(
    val id: String,
    val vintage: String,
    val amount: TelradorAmount,
    val useEndDate: LocalDate,
    val status: Status,
    val number: Long,
    val cesuPayment: List<CesuPayment>
) {
    /**
     * Each voucher carries exactly one of these four states.
     */
    enum class Status  { READY_TO_USE, ALREADY_USED, CANCELLED, EXPIRED }
}
