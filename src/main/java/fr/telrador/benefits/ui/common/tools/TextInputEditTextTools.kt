package fr.telrador.benefits.ui.common.tools

import android.view.MotionEvent
import com.google.android.material.textfield.TextInputEditText

/**
 * Allows a callback on the "end" drawable (a drawableEnd must be set in the text input).
 */
fun TextInputEditText.setOnEndDrawableClickListener(callback: (() -> Unit)?) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            // Only a finger lifted over the right-hand drawable fires the callback and consumes
            // the event. Other touches still click and return false, so editing keeps working.
            if (event.rawX >= (right - compoundDrawables[2].bounds.width())) {
                callback?.invoke()
                return@setOnTouchListener true
            }
        }
        v.performClick()
        false
    }
}
