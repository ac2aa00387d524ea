/*
 * Keeps an IntPair only when its two components are equal by ==.
 */
package filters

import model.IntPair

object EqualPairFilter : (IntPair) -> Boolean
{
    override fun invoke(pair: IntPair) : Boolean = pair.second == pair.first
}
