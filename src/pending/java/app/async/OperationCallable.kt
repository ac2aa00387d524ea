/*
 * Adapts a queue operation to Callable by running its function and returning the result.
 */
package app.async

import java.util.concurrent.Callable

class OperationCallable<V>(
  val operation: TaskQueue.Operation<*>
) : Callable<Any?> {
  override fun call(): Any? = operation.function()
}
