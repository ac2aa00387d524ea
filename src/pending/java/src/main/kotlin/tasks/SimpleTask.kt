/*
 * Wraps an action as a task that runs it and always reports -1 as its delay.
 */
package tasks

class SimpleTask(name: String, daemon: Boolean, private val action: () -> Unit) : Task(name, daemon) {
    override fun runAndGetDelay(): Long {
        action()
        return -1L
    }
}
