/*
 * Waits until the hub's text view has been laid out, then shifts the amount indicator so that its
 * horizontal centre sits at the fragment's amountMargin.
 */
package app.telbetra

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import app.binding.TelbetraHubBinding
import fr.telrador.benefits.ui.telbetra.TelbetraHubFragment

internal class TelbetraLayoutListener(
    private val view: MaterialTextView,
    private val bindings: TelbetraHubBinding,
    private val fragment: TelbetraHubFragment,
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes the adjustment run once; otherwise every later layout
        // pass, including the one this margin change triggers, would run it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        (bindings.amountIndicator.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The indicator's width is only known after layout. For example, amountMargin 200 and
            // width 40 give marginStart 180, which centres the indicator at 200.
            this.marginStart = fragment.amountMargin - (bindings.amountIndicator.width / 2)
            // Assigning the params back makes the view request a new layout, so the changed margin
            // takes effect.
            bindings.amountIndicator.layoutParams = this
        }
    }

}
