/*
 * Lists voucher right statuses; exchange checks compare some of them by name.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorVoucherRightStatus {
    AVAILABLE,
    UNAVAILABLE,
    ALREADY_USED,
    NOT_SUBSCRIBED,
    COMPLETED,
}
