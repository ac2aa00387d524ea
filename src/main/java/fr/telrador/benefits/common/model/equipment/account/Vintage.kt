/*
 * Holds one balance entry: its end date and date format, a soon-expired flag and a real-time
 * balance.
 */
package fr.telrador.benefits.common.model.equipment.account

import fr.telrador.benefits.common.model.telrador.TelradorAmount

data class Vintage(
    val useEndDate: String,
    val useEndDateFormat: String,
    val isSoonExpired: Boolean = false,
    val realTimeBalance: TelradorAmount
)
