/*
 * Lists the card states a TelradorEmployeeCard can carry, STATUS_UNKNOWN among them.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorEmployeeCardStatus {
    ACTIVATED,
    MANUFACTURING_ASKED,
    EXPIRED,
    BLOCKED,
    DISABLED,
    SHIPPED,
    STATUS_UNKNOWN,
    RENEWAL_ASKED,
    REMANUFACTURING_ASKED
}
