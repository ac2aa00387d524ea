/*
 * Request body pairing a profile type with a product id, both non-null.
 */
package fr.telrador.benefits.common.model.equipment

class UpdateEquipmentTokenRequestBody(
    val profileType: String,
    val productId: String
)
