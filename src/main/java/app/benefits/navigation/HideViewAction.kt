package app.benefits.navigation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.components.TooltipView
import com.google.android.material.imageview.ShapeableImageView
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Hide view task.
 *
 * @param view is the view to hide.
 * @param layout is the parent `ViewGroup`
 * @param image is the image attached to the view to hide.
 * @param activity is the current Android activity.
 * @param dispatcher is the tooltip view dispatcher.
 */
class HideViewAction(
    private val view: View,
    private val layout: ConstraintLayout,
    private val image: ShapeableImageView,
    private val activity: BenefitsNavigationActivity,
    private val dispatcher: TooltipView
) : () -> Unit {
    /**
     * Task implementation for the activity.
     */
    override fun invoke() {
        with(activity) {
            layout.removeView(view)
            // The image is hidden at once but keeps its layout space until it is removed.
            image.visibility = View.INVISIBLE
            // The image's removal is handed to the dispatcher's dismiss instead of being done
            // here.
            dispatcher.dismiss(ViewRemover(layout, image, null))
        }
    }
}
