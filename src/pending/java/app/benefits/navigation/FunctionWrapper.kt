package app.benefits.navigation

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper of a function to provide equality tests on them.
 *
 * @param function is a supplier of boolean.
 */
internal class FunctionWrapper(private val function: AlwaysFalseSupplier) : l1.b_2.a_2, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Equal only to another adapter of the same interface whose delegate equals the wrapped
        // supplier.
        return other is l1.b_2.a_2 && other is FunctionAdapter && this.function == other.functionDelegate
    }

    /**
     * Hash follows the wrapped supplier, consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
