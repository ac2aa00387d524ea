/*
 * Picks the size with the largest width times height. Ties keep the first such size, and an empty
 * input gives null.
 */
package filters

import model.Size

object MaxAreaSelector : (Iterable<Size>) -> Size?
{
    override fun invoke(sizes: Iterable<Size>): Size? = sizes.maxByOrNull { it.width * it.height }
}
