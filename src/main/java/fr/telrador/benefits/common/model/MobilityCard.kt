/*
 * Mobility equipment card with the fixed id "MOB" and priority 1; its amount is never null and
 * defaults to 0. Equality adds amount and useEndDate to the base check, so bimpliCard,
 * hasMobilitySynchronized and isError never affect equals or hashCode.
 */
package fr.telrador.benefits.common.model

import fr.telrador.benefits.common.model.open.Card
import org.threeten.bp.LocalDate

class MobilityCard(
    override val amount: Float = 0f,
    val bimpliCard: Card? = null,
    val useEndDate: LocalDate? = null,
    var hasMobilitySynchronized: Boolean? = null,
    isError: Boolean = false
) : EquipmentCard("MOB", isError = isError) {

    /**
     * The is-check lets a subclass instance equal a MobilityCard, unlike the exact class check in
     * TelbetraCard.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobilityCard) return false
        if (!super.equals(other)) return false

        if (amount != other.amount) return false
        if (useEndDate != other.useEndDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (useEndDate?.hashCode() ?: 0)
        return result
    }

    override val priority: Int
        get() = MOBILITY_PRIORITY
}
