package runnables

import android.view.View
import android.widget.ScrollView

/** Scrolls [scrollView] to [layout]; [kind] tells which form posts it. */
class ScrollToLayoutRunnable(val kind: Int, private val scrollView: ScrollView, private val layout: View) : Runnable {
    override fun run() {
        scrollView.smoothScrollTo(0, layout.top)
    }
}
