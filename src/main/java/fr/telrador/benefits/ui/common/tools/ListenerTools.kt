/*
 * Wrap TextWatcher and BottomSheetCallback so that callers supply a single lambda for text edits
 * or for bottom-sheet state changes.
 */
package fr.telrador.benefits.ui.common.tools

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        private var textBefore: String? = null
        // The text is compared with the snapshot taken in beforeTextChanged. The callback
        // therefore fires only when the content actually changed, and replacing the text with an
        // identical string does not notify.
        override fun afterTextChanged(s: Editable?) { if (s.toString() != textBefore) afterTextChanged.invoke(s.toString()) }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { textBefore = s.toString() }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    })
}


/**
 * The deprecated setBottomSheetCallback replaces any callback set the same way instead of adding
 * one. Slide events are ignored, and the lambda receives the behavior's state property.
 */
fun <V : View> BottomSheetBehavior<V>.onStateChangedListener(onStateChanged : (Int) -> Unit) {
    val config = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(p0: View, newState: Int) {
            onStateChanged.invoke(state)
        }
        override fun onSlide(p0: View, slideOffset: Float) {}
    }
    @Suppress("DEPRECATION")
    setBottomSheetCallback(config)
}
