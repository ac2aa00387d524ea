/*
 * Orders merchants nearest first. Merchants without a distance go after all others, and equal
 * distances, including two missing ones, fall back to the trimmed name.
 */
package app.storelocator

import fr.telrador.benefits.common.model.open.Merchant

object MerchantDistanceComparator : Comparator<Merchant> {
    override fun compare(
        o1: Merchant,
        o2: Merchant
    ): Int {
        val d1 = o1.distance
        val d2 = o2.distance

        return when {
            // Nulls to bottom
            o1.distance == null && o2.distance != null -> 1
            o1.distance != null && o2.distance == null -> -1
            d1 == d2 ->
                // Same distances, sort by name
                o1.name.trim().compareTo(o2.name.trim())
            else -> java.lang.Double.compare(d1!!, d2!!)
        }
    }
}
