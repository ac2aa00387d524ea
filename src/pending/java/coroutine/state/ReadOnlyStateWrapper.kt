/*
 * Exposes a StateHolder as read-only, reading its current value on each access.
 */
package coroutine.state

class ReadOnlyStateWrapper<T>(delegate: StateHolder<T>) : ReadOnlyState<T> {
    val delegate: ReadOnlyState<T> = delegate

    override val value: T get() = delegate.value
}
