/*
 * Shows the owner's progress layout and spinner, and the message when one is given, once the
 * received task list contains taskType; it never hides them. A value that is not a List makes the
 * cast throw.
 */
package app.ui.base

import android.view.View

class TasksObserver(
    private val taskType: Enum<*>,
    private val owner: BaseFragment2,
    private val message: String?,
) : (Any?) -> Unit {

    override fun invoke(tasks: Any?) {
        if ((tasks as List<*>).contains(taskType)) {
            owner.progressLayout?.visibility = View.VISIBLE
            owner.progressLayoutProgressBar?.visibility = View.VISIBLE
            message?.let { text ->
                owner.messageView?.apply {
                    this.text = text
                    visibility = View.VISIBLE
                }
            }
        }
    }

}
