/*
 * A no-argument action whose invocation does nothing, for callers that need a Function0.
 */
package cardblock

class NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
