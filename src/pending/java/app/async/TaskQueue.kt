/*
 * Runs operations one after another on a single background thread. Futures of cancellable
 * operations are kept in a pending list, and finished or cancelled entries are pruned from it on
 * every submit.
 */
package app.async

import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class TaskQueue {

  private val executor: ExecutorService = Executors.newSingleThreadExecutor()
  private val pending = LinkedList<Future<*>>()

  fun execute(operation: Operation<*>) {
    val future = executor.submit(OperationCallable<Any?>(operation))
    if (operation.cancellable) {
      pending.add(future)
    }
    // Drop futures that are already finished or cancelled
    pending.removeAll(CompletedFilter(this))
  }

  data class Operation<T>(
    val cancellable: Boolean,
    val function: () -> T,
  )
}
