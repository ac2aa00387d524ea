/*
 * Returns the greatest IntPair by SortComparator.INSTANCE, or null when the input is empty.
 */
package filters

import model.IntPair
import comparators.SortComparator

object MaxComparatorSelector : (Iterable<IntPair>) -> IntPair?
{
    override fun invoke(iterable: Iterable<IntPair>): IntPair? = iterable.maxWithOrNull(SortComparator.INSTANCE)
}
