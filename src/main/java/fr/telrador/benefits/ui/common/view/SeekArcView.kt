package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * The salary-advance hub's amount picker: a half circle whose filled part is progress out of max.
 * Touching or dragging along it sets the progress; setting it, by hand or in code, tells the
 * listener.
 */
class SeekArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnSeekArcChangeListener {
        fun onProgressChanged(progress: Int)
        fun onStartTracking()
        fun onStopTracking()
    }

    private var listener: OnSeekArcChangeListener? = null

    var max: Int = 100
        set(value) {
            field = value.coerceAtLeast(0)
            invalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
            listener?.onProgressChanged(field)
        }

    /** How far from each side the arc stays, leaving room for the amounts' labels. */
    var serverPositionX: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val stroke = 8 * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.LTGRAY
    }
    private val fill = Paint(track).apply { color = Color.rgb(0, 121, 107) }
    private val oval = RectF()

    fun setOnSeekArcChangeListener(listener: OnSeekArcChangeListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width / 2f - serverPositionX, height.toFloat()) - stroke
        oval.set(width / 2f - radius, height - radius, width / 2f + radius, height + radius)
        canvas.drawArc(oval, 180f, 180f, false, track)
        if (max > 0) canvas.drawArc(oval, 180f, 180f * progress / max, false, fill)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartTracking()
                updateProgress(event)
            }
            MotionEvent.ACTION_MOVE -> updateProgress(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onStopTracking()
        }
        return true
    }

    /** The angle of the touch around the arc's centre (bottom middle): left is 0, right is max. */
    private fun updateProgress(event: MotionEvent) {
        val degrees = Math.toDegrees(atan2((height - event.y).toDouble(), (event.x - width / 2f).toDouble()))
        progress = (max * (180 - degrees.coerceIn(0.0, 180.0)) / 180).roundToInt()
    }
}
