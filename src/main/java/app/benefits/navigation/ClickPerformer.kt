package app.benefits.navigation

import android.view.View

/**
 * Click performer task.
 *
 * @param view is the view to click.
 */
class ClickPerformer(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        view.performClick().also {
            // Clears pressed state after the click so no highlight remains.
            view.isPressed = false
        }
    }
}
