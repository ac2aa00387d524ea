/*
 * Describes the event a card belongs to and maps its numeric id to a wallet event type. Its arrays
 * are compared by content in the hand-written equals and hashCode.
 */
package fr.telrador.benefits.common.model.equipment.account

import fr.telrador.benefits.common.model.cado.CadoCardWallet

/**
 * Event a card belongs to, with its use categories.
 */
data class Event(val id: Int, val label: String?, val useCategories: Array<Category>) {

    data class Category(val id: String, val label: String)

    /**
     * Maps the event id to the wallet event type.
     */
    fun toEventType(): CadoCardWallet.EventType {

        // To match hard coded ids of events.

        return when (id) {

            // Ids 9, 10, 11 and 13 each map to one type, and any other id, for example 12, falls
            // to DEFAULT.
            9 -> CadoCardWallet.EventType.BACK_TO_SCHOOL

            in intArrayOf(10) -> CadoCardWallet.EventType.CHRISTMAS

            11 -> CadoCardWallet.EventType.CHRISTMAS_KID

            13 -> CadoCardWallet.EventType.CULTURE

            else -> CadoCardWallet.EventType.DEFAULT
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event

        if (id != other.id) return false
        if (label != other.label) return false
        if (!useCategories.contentEquals(other.useCategories)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the id itself and folds in the label, with 0 for null, and then the category
        // contents.
        var result = id
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + useCategories.contentHashCode()
        return result
    }

}
