/*
 * Base ViewGroup for layouts that draw a divider line. It holds the divider height in pixels, a
 * stroke Paint shared by subclasses, and a drawDivider switch that triggers a redraw whenever it
 * is set.
 */
package app.ui.divider

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import i2.b_2
import i2.c_2

abstract class DividerLayout constructor(
    context: Context, attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    val dividerHeight = context.resources.getDimensionPixelSize(c_2.md_divider_height)
    val dividerPaint = Paint()

    // the color depends on the dialog
    private val dividerColor: Int
        get() {
            dialog
            throw NullPointerException()
        }

    /**
     * Setting this value calls invalidate, so the next draw pass reflects the new value.
     */
    var drawDivider = false
        set(value) {
            field = value
            invalidate()
        }

    lateinit var dialog: b_2

    fun dividerPaint() = dividerPaint.apply {
        dividerPaint.color = dividerColor
    }

    init {

        // A ViewGroup skips its own drawing by default, so without this call the divider would
        // never be painted.
        setWillNotDraw(false)

        dividerPaint.apply {
            style = Paint.Style.STROKE
            // The stroke width uses the same dimension as dividerHeight, read as a float instead
            // of rounded pixels.
            strokeWidth = context.resources.getDimension(c_2.md_divider_height)
            isAntiAlias = true
        }
    }
}
