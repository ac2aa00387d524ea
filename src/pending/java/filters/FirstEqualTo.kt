/*
 * Returns the first element equal to the target by ==, or null when there is none. A null target
 * therefore always yields null.
 */
package filters

class FirstEqualTo(private val t: Any?) : (Iterable<Any?>) -> Any?
{
    override fun invoke(iterable: Iterable<Any?>): Any?
    {
        for (value in iterable)
        {
            if (value == t)
            {
                return value
            }
        }

        return null
    }
}
