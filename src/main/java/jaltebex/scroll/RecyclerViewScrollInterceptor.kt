/*
 * On move events, stops the ancestor four parents above the touched list from intercepting while
 * the held RecyclerView can still scroll right, and lifts that block once it cannot.
 */
package jaltebex.scroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

public class RecyclerViewScrollInterceptor(
    public val recyclerView: RecyclerView,
) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val action = e.action
        when {
            // A direction of 1 checks only the rightward direction.
            recyclerView.canScrollHorizontally(1) -> {
                if (action == MotionEvent.ACTION_MOVE) {
                    rv.parent.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            action == MotionEvent.ACTION_MOVE -> rv.parent.parent.parent.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves every event to the RecyclerView's normal handling.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent): Unit = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean): Unit = Unit
}
