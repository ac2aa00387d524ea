/*
 * A global-layout listener that calls onWidthChanged whenever the view has a nonzero size and a
 * measured width different from the last one reported. It unregisters itself once a layout pass
 * finds the width unchanged.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver

class WidthChangeListener(
        private val view: View,
        private val onWidthChanged: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastWidth: Int? = null

    override fun onGlobalLayout() {
        if (lastWidth == view.measuredWidth) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            if (lastWidth == null || lastWidth != view.measuredWidth) {
                lastWidth = view.measuredWidth
                onWidthChanged(view)
            }
        }
    }
}
