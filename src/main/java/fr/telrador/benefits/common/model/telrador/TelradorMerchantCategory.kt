/*
 * Links a MerchantCategory id with a type string.
 */
package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.MerchantCategory

data class TelradorMerchantCategory(
        val id: MerchantCategory,
        val type: String,
)
