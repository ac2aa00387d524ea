package app.benefits.navigation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Navigation task for view removal in [android.view.ViewGroup].
 *
 * @param layout is the parent `ViewGroup`
 * @param view is the view to remove.
 * @param onEnd is invoked, when present, once the view is removed.
 */
class ViewRemover(
    private val layout: ConstraintLayout,
    private val view: View,
    private val onEnd: (() -> Unit)?
) : () -> Unit {
    /**
     * Task implementation for the activity.
     */
    override fun invoke() {
        layout.removeView(view)
        // Callback runs only after removal, so it sees the view detached; null skips it.
        onEnd?.invoke()
    }
}
