/*
 * Builds a tooltip card from string and dimension resources and shows it beside an anchor view.
 * The constructor inflates the layout into this ConstraintLayout, shows the optional title or else
 * re-links the constraints so the description sits beside the icon, and makes an icon click hide
 * the tooltip. attachToAnchor then adds the tooltip to the anchor's parent with a 250 ms grow-in
 * and registers a layout listener. dismiss reverses that animation and removes the view, so it
 * needs a prior attachToAnchor to have set anchorView.
 */
package app.ui.components

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.isVisible
import fr.telrador.benefits.databinding.LayoutTooltipBinding as TooltipBinding
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity

/**
 * Lint is silenced because the only constructor takes the activity plus resource ids rather than
 * the standard Context and AttributeSet pair.
 */
@SuppressLint("ViewConstructor")
class TooltipView(
    activity: BenefitsNavigationActivity,
    @DimenRes elevationResId: Int,
    @StringRes titleResId: Int?,
    @StringRes descriptionResId: Int?,
    @DimenRes textSideMarginsResId: Int?
) : ConstraintLayout(activity) {

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Static so callers can build a tooltip first and attach it in a separate call; the call
         * order is construct, then attach, then dismiss.
         */
        @JvmStatic
        fun attachToAnchor(tooltipView: TooltipView, anchor: View) {
            // The anchor is stored before the duplicate check, so a tooltip that is not added
            // because another is already present still ends up with anchorView set.
            tooltipView.anchorView = anchor
            // Precondition: the anchor must already sit in a ViewGroup, or this cast throws.
            val anchorContainer = anchor.parent as ViewGroup
            // Only one tooltip is shown per container
            if (anchorContainer.children.firstOrNull { child -> child is TooltipView } == null) {
                anchorContainer.addView(tooltipView)

                // The listener receives the tooltip's own observer, the tooltip and its anchor,
                // and runs on global layout passes after addView.
                val viewTreeObserver = tooltipView.viewTreeObserver
                viewTreeObserver.addOnGlobalLayoutListener(
                    TooltipLayoutListener(viewTreeObserver, tooltipView, anchor, null)
                )
                // Starting fully transparent and at zero scale makes the tooltip grow in from
                // nothing instead of flashing at full size first.
                tooltipView.alpha = 0f
                tooltipView.scaleX = 0f
                tooltipView.scaleY = 0f
                tooltipView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(250)
                    .start()
            }
        }
    }

    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout.
     */
    internal val binding = TooltipBinding.inflate(LayoutInflater.from(activity), this, true)

    internal val isDismissible: Boolean = false
    internal val onIconClickCallback: (() -> Unit)? = null
    private var anchorView : View? = null

    init {
        binding.run {
            // Inside binding.run, id, layoutParams and elevation fall through to the TooltipView
            // itself; it gets a fresh unique id and takes full width with wrapped height.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            iconShapes.isVisible = true
            // getDimension converts the dimension resource to pixels.
            elevation = resources.getDimension(elevationResId)
            titleResId?.let {
                titleText.apply {
                    isVisible = true
                    text = activity.getString(it)
                }
            } ?: run {
                // With no title, the constraints are copied from root, edited, and written back:
                // the icon's top aligns to the description's top, and the description ends at the
                // icon's start.
                ConstraintSet().apply {
                    clone(root)
                    connect(iconButton.id, ConstraintSet.TOP, descriptionText.id, ConstraintSet.TOP, 0)
                    connect(descriptionText.id, ConstraintSet.END, iconButton.id, ConstraintSet.START, 0)
                    applyTo(root)
                }
            }

            descriptionResId?.let {
                descriptionText.apply {
                    // The same margin goes on both start and end; the float pixel size is
                    // truncated, so 16.5 px becomes 16.
                    textSideMarginsResId?.let { textSideMargins ->
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            val margin = resources.getDimension(textSideMargins).toInt()
                            marginStart = margin
                            marginEnd = margin
                        }
                    }
                    text = activity.getString(it)
                }
            }
            anchorView?.let { attachToAnchor(this@TooltipView, it) }
            // By default a click on the icon runs TooltipHideAction for this tooltip;
            // setOnIconClickListener can replace it.
            setOnIconClickListener(TooltipHideAction(this@TooltipView))
        }
    }

    /**
     * Fades and shrinks over 250 ms, then removes the tooltip from the anchor's parent and calls
     * callback, if one is given, afterwards.
     */
    fun dismiss(callback: (() -> Unit)?) {
        if (anchorView == null) {
            throw IllegalStateException(" Cannot dismiss a tooltip not anchored to a view !")
        }
        // The container is taken now because the removal only happens in the end action.
        val container = anchorView!!.parent as ViewGroup
        animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(250)
            .withEndAction { container.removeView(this@TooltipView); callback?.invoke() }
            .start()
    }

    /**
     * Each call replaces the icon's previous click listener.
     */
    fun setOnIconClickListener(click: () -> Unit) {
        binding.iconButton.setOnClickListener { click.invoke() }
    }
}
