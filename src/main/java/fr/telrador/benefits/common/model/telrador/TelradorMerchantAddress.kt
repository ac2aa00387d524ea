/*
 * Holds an address where postalCode and city are required and the other parts default to null.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorMerchantAddress(
        val building: String? = null,
        val locality: String? = null,
        val street: String? = null,
        val postalCode: String,
        val city: String,
)
