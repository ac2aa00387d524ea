/*
 * Window insets listener shared by two fragments, chosen by type: 0 hands the insets to
 * JalviliaRecipeDetailsFragment's own handler, any other value applies them to
 * JalviliaTutorialFragment's toolbar. The fragment passed in must match the type, or the cast
 * throws. Both branches return the insets as given, so nothing is consumed here.
 */
package jalvilia

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment2 as BaseFragment
import app.binding.JalviliaTutorialBinding
import fr.telrador.benefits.ui.jalvilia.recipedetails.JalviliaRecipeDetailsFragment
import fr.telrador.benefits.ui.jalvilia.tutorial.JalviliaTutorialFragment

class WindowInsetsListener(
    val fragment: BaseFragment,
    val type: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        return when (this.type) {
            0 -> {
                JalviliaRecipeDetailsFragment.applyWindowInsets(
                    this.fragment as JalviliaRecipeDetailsFragment,
                    view,
                    insets
                )
                insets
            }
            else -> {
                val fragment = this.fragment as JalviliaTutorialFragment
                val systemWindows = insets.systemWindowInsetTop
                val binding2: JalviliaTutorialBinding = fragment.binding!!
                // The toolbar must be a ConstraintLayout, or this cast throws.
                val perspectiveBar: ConstraintLayout = binding2.jalviliaTutorialToolbar as ConstraintLayout
                // Push the toolbar below the status bar.
                if (perspectiveBar.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                    val layoutParams = perspectiveBar.getLayoutParams()
                    val p = layoutParams as ViewGroup.MarginLayoutParams
                    // A top inset of 24 px gives a 24 px top margin; the other three margins are
                    // set to 0.
                    p.setMargins(0, systemWindows, 0, 0)
                    // Needed for the new margin to take effect.
                    perspectiveBar.requestLayout()
                }
                insets
            }
        }
    }
}
