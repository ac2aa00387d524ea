/*
 * Wraps an array of equipment accounts and compares it element by element, so two lists match when
 * each position holds accounts with the same id.
 */
package fr.telrador.benefits.common.model.equipment.account

data class EquipmentAccountsList(val items: Array<EquipmentAccounts>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EquipmentAccountsList

        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }

}
