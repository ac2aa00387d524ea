package app.benefits.navigation

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.ui.components.TooltipView
import com.google.android.material.imageview.ShapeableImageView
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * The PIN code's tooltip on the bottom bar's Cards tab, as the PIN onboarding's result asks for it:
 * a layer over the screen, the tab drawn again above it, and the tooltip pointing at the tab.
 */
class PinCodeTooltip(private val activity: BenefitsNavigationActivity) {

    fun show() {
        val bottomNavigationView = activity.bottomNavigation
        val tabView = bottomNavigationView.requireViewById<View>(bottomNavigationView.menu.getItem(2).itemId)
        val constraintLayout = activity.requireViewById<ConstraintLayout>(R.id.container)
        val dimension = activity.resources.getDimension(R.dimen.dashboard_on_boarding_tab_layer_elevation)
        // Full-size clickable layer, so the screen below can't be touched while the tooltip shows.
        val view = View(activity).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(activity, R.color.color_layer))
            isClickable = true
            isFocusable = true
            elevation = dimension
        }
        val shapeableImageView = ShapeableImageView(activity, null, 0).apply {
            id = View.generateViewId()
            setBackgroundColor(ContextCompat.getColor(activity, R.color.color_surface))
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(resources.getDimension(R.dimen.dashboard_tab_corner_radius)).build()
            elevation = dimension
            isClickable = true
            isFocusable = true
        }
        // The highlight takes the tab's place once the tab is laid out.
        tabView.post {
            shapeableImageView.layoutParams = shapeableImageView.layoutParams.apply {
                width = tabView.width
                height = tabView.height
            }
            shapeableImageView.x = tabView.x
        }
        constraintLayout.addView(view)
        constraintLayout.addView(shapeableImageView, ViewGroup.LayoutParams(0, 0))
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(shapeableImageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            applyTo(constraintLayout)
        }
        val tooltipView = TooltipView(
            activity,
            R.dimen.dashboard_on_boarding_tab_layer_elevation,
            R.string.pin_code_on_boarding_tooltip_title,
            R.string.pin_code_on_boarding_tooltip_message,
            R.dimen.dashboard_tooltip_description_margin_horizontal
        )
        // Placed after the highlight has been laid out.
        shapeableImageView.post { TooltipView.attachToAnchor(tooltipView, shapeableImageView) }
        // Each way out removes the whole overlay; the highlighted tab also opens the Cards tab.
        tooltipView.setOnIconClickListener(HideViewAction(view, constraintLayout, shapeableImageView, activity, tooltipView))
        view.setOnClickListener(TooltipDismissListener(activity, constraintLayout, shapeableImageView, tooltipView))
        shapeableImageView.setOnClickListener(CardTabClickListener(tabView, activity, constraintLayout, view, tooltipView))
    }
}
