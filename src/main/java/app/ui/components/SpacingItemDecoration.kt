package app.ui.components

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView.ItemDecoration that adds horizontal padding to the left and right of each item.
 *
 * @param spacing The amount of space to add on the left and right sides, in pixels.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Called by RecyclerView when it is measuring and laying out its children.
     * We override this method to add our horizontal spacing to the item's outRect.
     *
     * @param outRect The Rect to which the decorations will be added.
     * @param view The child view that is being decorated
     * @param parent The RecyclerView that the item has been attached to
     * @param state The current state of RecyclerView
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets spacing on both sides, so neighbours end up 2 × spacing apart, e.g. 8 px
        // gives a 16 px gap; top and bottom stay untouched.
        outRect.left = spacing
        outRect.right = spacing
    }
}
