package jalvilia.question

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrador.benefits.ui.jalvilia.question.JalviliaQuestionFragment

/**
 * Listens for window insets changes so that the toolbar can be offset accordingly.
 */
class ToolbarInsetsListener(private val fragment: JalviliaQuestionFragment) :
    View.OnApplyWindowInsetsListener {
    /**
     * Set the toolbar's top margin to the system window top inset.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        // The !! throws if insets arrive after the fragment has released its binding.
        val toolbar = fragment.binding!!.jalviliaQuestionToolbar as ConstraintLayout
        val systemWindowInsetTop = windowInsets.systemWindowInsetTop
        // Only margin layout params can take a top margin. Any other type leaves the toolbar
        // unchanged.
        if (toolbar.layoutParams is ViewGroup.MarginLayoutParams) {
            (toolbar.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, systemWindowInsetTop, 0, 0)
            toolbar.requestLayout()
        }

        // Insets are returned unconsumed, so other views still receive them.
        return windowInsets
    }
}
