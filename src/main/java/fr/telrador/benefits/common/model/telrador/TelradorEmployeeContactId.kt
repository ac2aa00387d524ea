/*
 * Enumerates the three contact kinds a TelradorEmployeeContact can name.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorEmployeeContactId {
    EMAIL_PRO,
    EMAIL_PERSO,
    CELL_PHONE_PERSO,
}
