package app.benefits.navigation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The navigation JVM viewModel that aims to provide/notify a tasks list stack
 * and a blocked state associated.
 *
 * This model is Android scope bounded and will work as an internal state holder.
 */
class NavigationQueue : ViewModel() {
    /**
     * Live data determining if a task is in progress.
     */
    val busy = MutableLiveData(true)

    /**
     * Live data derived from the [busy] state.
     */
    val busyState = MediatorLiveData<Boolean>()

    /**
     * Tasks item associated with tags. This map guarantees tasks uniqueness
     * for insertion actions.
     */
    val tasks: HashMap<String, NavBlock> = hashMapOf()

    /**
     * Current running task tag.
     */
    var lastNavTag: String? = null

    init {
        busyState.addSource(busy) {
            busyState.value = it
        }
    }

    /**
     * Synchronized function responsible for adding a new task.
     *
     * Update current state status.
     *
     * @param tag is the task identifier.
     * @param task is the task to run.
     */
    @Synchronized
    fun enqueue(tag: String, task: NavBlock) {
        // Enqueueing the running task's tag is ignored; any other tag replaces a pending task
        // stored under that tag.
        if (tag != lastNavTag) {
            tasks[tag] = task
            // Starts at once only when nothing runs and this is the sole stored task; otherwise it
            // waits in the map.
            if (lastNavTag == null && tasks.size == 1) {
                busy.value = true
                // Tag is recorded before invoking, so a re-entrant enqueue with the same tag is
                // dropped.
                lastNavTag = tag
                task.block.invoke()
            }
        }
    }
}
