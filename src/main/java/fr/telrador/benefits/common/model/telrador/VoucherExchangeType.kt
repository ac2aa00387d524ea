/*
 * Lists six voucher exchange states: none, plus automatic and manual stages.
 */
package fr.telrador.benefits.common.model.telrador

enum class VoucherExchangeType {
    NO_VOUCHER_EXCHANGE,
    AUTOMATIC_REQUEST,
    AUTOMATIC_ONGOING,
    MANUAL_ADVICE,
    MANUAL_REQUEST,
    MANUAL_ONGOING
}
