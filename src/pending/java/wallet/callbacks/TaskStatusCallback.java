/*
 * Completes resultTask when a named result arrives, handing status and name to
 * TaskResults.setResultOrException, and inherits the other callbacks from BaseTapAndPayCallbacks.
 */
package wallet.callbacks;

import com.google.android.gms.common.api.Status;

import results.TaskResults;

import tasks.TaskResultSource;

public final class TaskStatusCallback extends BaseTapAndPayCallbacks {
   public final TaskResultSource resultTask;

   public TaskStatusCallback(TaskResultSource resultTask) {
      this.resultTask = resultTask;
   }

   @Override
   public final void onNamedResult(Status status, String name) {
      TaskResults.setResultOrException(status, name, this.resultTask);
   }
}
