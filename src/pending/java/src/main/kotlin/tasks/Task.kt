/*
 * Base task with a name, which toString also returns, and a daemon flag. Its taskSet and
 * nextRunTime start unset, as null and -1.
 */
package tasks

abstract class Task(val name: String, val daemon: Boolean) {
    var taskSet: TaskSet? = null
    var nextRunTime: Long = -1L

    abstract fun runAndGetDelay(): Long

    final override fun toString(): String = name
}
