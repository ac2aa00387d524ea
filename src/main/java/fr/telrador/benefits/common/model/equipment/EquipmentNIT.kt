/*
 * Wraps one CardNIT, which is non-null, so a card must always be supplied.
 */
package fr.telrador.benefits.common.model.equipment

data class EquipmentNIT(
    val card: CardNIT
)
