/*
 * Worker loop that takes tasks from a shared queue under the queue's lock and runs them one at a
 * time, logging timings at FINE level. When a task throws, the worker resubmits itself to the
 * backend, logs the failed run and lets the exception end this call. It stops when the queue gives
 * no task.
 */
package tasks

import extensions.FragmentExtensions
import java.util.logging.Level

class TaskWorker(private val queue: TaskQueue) : Runnable {
    override fun run() {
        while (true) {
            val task: Task = synchronized(queue) {
                // synchronized is inline, so this return leaves run entirely when nextTask gives
                // null, ending the worker.
                queue.nextTask() ?: return
            }
            val logger = queue.logger
            // A task taken from the queue must already have its taskSet set, or this throws.
            val taskSet = task.taskSet!!
            var startTime = -1L
            // The log level is checked once per task, so the start, failure and finish logs and
            // their timings stay paired.
            val logFine = logger.isLoggable(Level.FINE)
            if (logFine) {
                startTime = taskSet.queue.backend.nanoTime()
                FragmentExtensions.logTask(logger, task, taskSet, "starting")
            }
            // This stays false only if runTask throws, and that is the only case in which the
            // finally block below does anything.
            var completed = false
            try {
                TaskQueue.runTask(queue, task)
                completed = true
            } finally {
                if (!completed) {
                    try {
                        // Hand the remaining work to a new worker before the failure propagates.
                        synchronized(queue) {
                            queue.backend.execute(queue, this)
                        }
                    } finally {
                        if (logFine) {
                            val elapsed = taskSet.queue.backend.nanoTime() - startTime
                            FragmentExtensions.logTask(
                                logger,
                                task,
                                taskSet,
                                "failed a run in ".plus(FragmentExtensions.formatDuration(elapsed))
                            )
                        }
                    }
                }
            }
            if (logFine) {
                val elapsed = taskSet.queue.backend.nanoTime() - startTime
                FragmentExtensions.logTask(
                    logger,
                    task,
                    taskSet,
                    "finished run in ".plus(FragmentExtensions.formatDuration(elapsed))
                )
            }
        }
    }
}
