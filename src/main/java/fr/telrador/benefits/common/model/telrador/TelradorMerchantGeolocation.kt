/*
 * Holds coordinates and a distance, and any of them may be null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorMerchantGeolocation(
        val latitude: Double?,
        val longitude: Double?,
        val distance: Double?,
)
