package fr.telrador.benefits.common.model

import org.threeten.bp.LocalDateTime

/**
 * The meal card as the spend tab lists it: its account's balance and when that balance was read.
 */
class BimpliCard(
    id: String,
    name: String?,
    override val amount: Float?,
    val updateTime: LocalDateTime
) : EquipmentCard(id, name) {
    override val priority: Int
        get() = BIMPLI_PRIORITY
}
