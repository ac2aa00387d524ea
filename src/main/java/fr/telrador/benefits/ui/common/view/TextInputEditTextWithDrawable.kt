/*
 * Makes the compound drawables of a Material text field clickable. Drawables are tinted mid gray
 * at construction and after each intrinsic-bounds set, and a touch released over one runs the
 * action stored for its side with the current text. One index (0 left, 1 top, 2 right, 3 bottom)
 * links the action slot, the drawable and its edge hit test.
 */
package fr.telrador.benefits.ui.common.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import fr.telrador.benefits.R.color as Colors
import com.google.android.material.textfield.TextInputEditText

class TextInputEditTextWithDrawable @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs), View.OnTouchListener {

    /**
     * Slot i holds the action for side i; a null slot leaves that side inert.
     */
    val drawableClickActions = arrayOfNulls<(Editable?) -> Unit>(4)

    init {
        tintCompoundDrawables()
        setOnTouchListener(this)
    }

    // Hit tests per drawable position: left, top, right, bottom
    val drawableHitTests = arrayOf<(MotionEvent, Drawable) -> Boolean>(
        { motionEvent, drawable -> motionEvent.x <= drawable.bounds.width() },
        { motionEvent, drawable -> motionEvent.y <= drawable.bounds.height() },
        { motionEvent, drawable -> motionEvent.x >= width - drawable.bounds.width() },
        { motionEvent, drawable -> motionEvent.y >= height - drawable.bounds.height() },
    )

    private fun tintCompoundDrawables() {
        val drawables = compoundDrawables + compoundDrawablesRelative
        drawables.filterNotNull().forEach {
            it.colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(context, Colors.mid_gray), PorterDuff.Mode.SRC_IN)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {

                drawableClickActions.forEachIndexed { i, ca ->

                    ca ?: return@forEachIndexed
                    // The absolute drawable wins; the relative one at the same index is used only
                    // when the absolute slot is empty.
                    val drawable = arrayOf(compoundDrawables[i], compoundDrawablesRelative[i])
                        .filterNotNull().firstOrNull() ?: return@forEachIndexed

                    // Example for the right side: with a width of 300 and an icon 24 wide, a
                    // release at x 276 or more fires.
                    if (drawableHitTests[i](event, drawable)) {
                        ca(text)
                        return true
                    }
                }
            }
        }

        return false
    }

    fun setCompoundDrawableEndWithIntrinsicBounds(@DrawableRes iconId: Int = 0) =
        setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0)

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        // Re-tints because the newly set drawables arrive without the filter.
        tintCompoundDrawables()
    }
}
