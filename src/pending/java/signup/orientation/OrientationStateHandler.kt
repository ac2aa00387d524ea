/*
 * Acts as a callback for orientation changes. It queues each change on the view model's task
 * queue, which then updates its orientation tracker.
 */
package signup.orientation

import orientation.OrientationState
import tasks.Task
import viewmodel.OrientationViewModel

class OrientationStateHandler(private val viewModel: OrientationViewModel) : (OrientationState) -> Unit {

    override fun invoke(orientationState: OrientationState) {
        viewModel.taskQueue.execute(Task.Action(true) {
            viewModel.orientationTracker().update(orientationState)
        })
    }
}
