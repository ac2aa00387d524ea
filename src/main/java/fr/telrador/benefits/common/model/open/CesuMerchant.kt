/*
 * Identifies a CESU merchant by a non-null id and name.
 */
package fr.telrador.benefits.common.model.open

data class CesuMerchant(
    val id: String,
    val name: String
)
