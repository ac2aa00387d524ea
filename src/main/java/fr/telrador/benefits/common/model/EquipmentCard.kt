/*
 * Base type for the equipment cards: each subclass passes its fixed id to the constructor and
 * supplies an amount and one priority constant from the companion. Equality and hashing use id,
 * name, amount and priority but not isError, so two cards that differ only in their error flag
 * compare equal.
 */
package fr.telrador.benefits.common.model

import kotlin.jvm.Transient

abstract class EquipmentCard(
    @Transient open val id: String,
    open val name: String? = null,
    open val isError: Boolean = false
) {

    /**
     * Each subclass's priority getter returns one of these values; MobilityCard returns 1 and
     * TelbetraCard returns 5.
     */
    companion object {
        const val BIMPLI_PRIORITY = 0
        const val MOBILITY_PRIORITY = 1
        const val CADO_PRIORITY = 2
        const val CAGNOTTE_PRIORITY = 3
        const val CESU_PRIORITY = 4
        const val TELBETRA_PRIORITY = 5
    }

    abstract val amount: Float?
    abstract val priority: Int

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EquipmentCard) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (amount != other.amount) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, and a null name or amount counts as 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + priority
        return result
    }
}
