/*
 * Predicate that is true for futures that are done or cancelled, used to prune a task queue's
 * pending list.
 */
package app.async

import java.util.concurrent.Future

class CompletedFilter(private val owner: TaskQueue) : (Future<*>) -> Boolean {
  override fun invoke(future: Future<*>): Boolean =
    future.isCancelled || future.isDone
}
