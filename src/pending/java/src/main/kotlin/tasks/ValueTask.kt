/*
 * Daemon task whose delay after each run is whatever its action returns.
 */
package tasks

class ValueTask(name: String, private val action: () -> Long) : Task(name, true) {
    override fun runAndGetDelay() = action()
}
