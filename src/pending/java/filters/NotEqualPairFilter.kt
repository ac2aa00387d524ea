/*
 * Keeps an IntPair only when its two components differ, the complement of EqualPairFilter.
 */
package filters

import model.IntPair

object NotEqualPairFilter : (IntPair) -> Boolean
{
    override fun invoke(pair: IntPair) : Boolean = pair.second != pair.first
}
