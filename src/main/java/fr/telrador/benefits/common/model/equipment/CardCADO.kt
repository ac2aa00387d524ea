/*
 * Holds a card's activation code and id, both of which may be null.
 */
package fr.telrador.benefits.common.model.equipment

data class CardCADO(
    val activationCode: String?,
    val id: String?
)
