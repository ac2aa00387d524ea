/*
 * Classifies one voucher right by the kind of offer it enables. Each property pairs an id with the
 * statuses it allows. For decentralized order and rematerialization, today must also fall in the
 * right's date range.
 */
package fr.telrador.benefits.common.model.telrador

import extensions.allTrue
import helpers.isBetween
import org.threeten.bp.LocalDate

data class TelradorVoucherRight(
    val id: TelradorVoucherRightId,
    val status: TelradorVoucherRightStatus,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null
) {
    /**
     * allTrue receives arguments that are already evaluated, so the date check runs even when the
     * id differs. LocalDate.now() makes the result depend on the system clock.
     */
    val isDecentralizedOrder: Boolean
        get() = allTrue(
            id == TelradorVoucherRightId.VOUCHER_DECENTRALIZED_ORDER,
            status in listOf(
                TelradorVoucherRightStatus.AVAILABLE,
                TelradorVoucherRightStatus.UNAVAILABLE
            ),
            LocalDate.now().isBetween(startDate, endDate)
        )

    val isLibertePlus: Boolean
        get() = allTrue(
            id == TelradorVoucherRightId.VOUCHER_ALLOCATION_BY_FORMAT,
            status == TelradorVoucherRightStatus.AVAILABLE
        )

    val isRematerialization: Boolean
        get() = allTrue(
            id == TelradorVoucherRightId.VOUCHER_REMATERIALIZATION,
            status == TelradorVoucherRightStatus.AVAILABLE,
            LocalDate.now().isBetween(startDate, endDate)
        )

    /**
     * This is true for every status except COMPLETED, including NOT_SUBSCRIBED and ALREADY_USED.
     */
    val isVoucherExchange: Boolean
        get() = allTrue(
            id == TelradorVoucherRightId.VOUCHER_SWAP,
            status != TelradorVoucherRightStatus.COMPLETED
        )
}
