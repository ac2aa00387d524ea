package app.ui.components

import android.view.View
import android.view.ViewTreeObserver

import res.R

internal class TooltipLayoutListener(private val observer: ViewTreeObserver, private val tooltip: TooltipView, private val anchor: View, private val anchorX: Int?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(observer) {
            // Removed on the first call so positioning runs once, after the tooltip has a measured
            // height.
            removeOnGlobalLayoutListener(this@TooltipLayoutListener)
        }

        with(tooltip) {
            val margin = this.resources.getDimension(R.dimen.dashboard_tooltip_margin_to_anchor_view)

            // Dismissible tooltips sit below the anchor, others above it, each separated by the
            // margin.
            this.y = if (this.isDismissible) {
                (anchor.y + anchor.height + margin)
            } else {
                (anchor.y - this.height - margin)
            }

            val balloonHolder = binding.arrow

            //pointingEnd is the x of the tooltip arrow; if it is null the arrow points at the middle of the anchor
            val pointingEnd = anchorX

            if (this.isDismissible) {
                // Set rotation to 180 degrees around the object.
                balloonHolder.rotation = 180F
            }

            val pointingWidth = if (pointingEnd == null) {
                // Subtracting half the arrow width centres it on the target x, e.g. anchor x 100,
                // width 60 and arrow 20 give 120.
                anchor.x + (anchor.width / 2).toFloat() - (balloonHolder.width / 2)
            } else {
                pointingEnd.toFloat() - (balloonHolder.width / 2)
            }
            balloonHolder.x = pointingWidth
        }
    }
}
