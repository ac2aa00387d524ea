/*
 * Wraps a value in PresentValue, throwing NullPointerException when it is null.
 */
package resolver

import result.PresentValue

object NonNullWrapper : (Any?) -> PresentValue<Any> {
    override fun invoke(value: Any?): PresentValue<Any> = PresentValue(value!!)
}
