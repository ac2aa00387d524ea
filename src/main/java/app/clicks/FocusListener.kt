package app.clicks

import android.view.View

/** Runs its action on the view that gains the focus. */
class FocusListener(private val onFocus: (View) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) onFocus(view)
    }
}
