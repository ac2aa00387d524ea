/*
 * Applies the mappers in array order to one input and returns the first non-null result, or null.
 * The sequence is lazy, so later mappers are not called once one succeeds.
 */
package filters

class FirstNonNull(private val mappers: Array<(Any?) -> Any?>) : (Any?) -> Any?
{
    class BoundInvoker(val t: Any?) : ((Any?) -> Any?) -> Any?
    {
        override fun invoke(mapper: (Any?) -> Any?) : Any? = mapper(t)
    }

    override fun invoke(t: Any?) : Any?
    {
        for (value in mappers.asSequence().map(BoundInvoker(t)))
        {
            if (value != null)
            {
                return value
            }
        }

        return null
    }
}
