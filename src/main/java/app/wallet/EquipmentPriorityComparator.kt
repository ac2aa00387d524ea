/*
 * Orders list entries by EquipmentCard priority, ascending; comparing any other entry type throws
 * ClassCastException.
 */
package app.wallet

import fr.telrador.benefits.common.model.EquipmentCard

internal class EquipmentPriorityComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        val priorityA = (a as EquipmentCard).priority
        val priorityB = (b as EquipmentCard).priority
        return compareValues(priorityA, priorityB)
    }
}
