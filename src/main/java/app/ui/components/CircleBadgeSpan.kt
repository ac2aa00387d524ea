package app.ui.components

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

/**
 * ReplacementSpan, which draws a circle object or a rectangle with round corners if [radius] parameter is specified.
 *
 * @param color - color of the shape
 * @param textColor - color of the text
 *
 * @property padding - horizontal paddings between circle and text.
 * @property radius - radius of rectangle's corners.
 *
 * Usage example:
 *
 *  val builder = SpannableStringBuilder()
 *  builder.append( title.toUpperCase() + " ")
 *  builder.setSpan(
 *      CircleBadgeSpan(getColor(context, R.color.ban_number_badge_color),
 *      getColor(context, R.color.text_color_inverse)),
 *      builder.length - 1,
 *      builder.length,
 *      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
 *  )
 */
class CircleBadgeSpan(
    private val color: Int,
    private val textColor: Int
) : ReplacementSpan(), LineHeightSpan {

    /**
     * padding and radius are fixed vals, so the badge is always a circle with 8 px padding per
     * side.
     */
    val padding: Int = 8
    val radius: Float? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Draw background shape in given [color].
        paint.color = color
        val measuredText = paint.measureText(text, start, end)
        // Circle diameter is font height plus both paddings, e.g. ascent -30, descent 8 and
        // padding 8 give 54, radius 27.
        val height = paint.fontMetrics.descent - paint.fontMetrics.ascent + padding * 2
        if (radius != null) {
            canvas.drawRoundRect(
                RectF(x, top.toFloat(), x + measuredText + padding * 2, bottom.toFloat()),
                radius,
                radius,
                paint
            )
        } else {
            // Centred horizontally over the width that getSize reports.
            canvas.drawCircle(
                x + (measuredText + padding * 2) / 2,
                (top + (bottom - top) / 2).toFloat(),
                height / 2,
                paint
            )
        }
        // Draw text in text color.
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Must match the drawn width, text plus padding on both sides, or neighbouring text would
        // overlap the badge.
        return (padding + paint.measureText(text, start, end) + padding).toInt()
    }

    /**
     * An empty body leaves the line height exactly as measured.
     */
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt?
    ) {
    }
}
