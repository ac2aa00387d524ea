/*
 * Show and hide the soft keyboard through InputMethodManager, from fragments, activities or any
 * context, with showing deferred until after layout.
 */
package fr.telrador.benefits.ui.common.tools

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Does nothing when the fragment has no view or no activity.
 */
fun Fragment.hideKeyboard() { view?.let { activity?.hideKeyboard(it) } }
fun Fragment.showKeyboard(view : View) = this.requireContext().showKeyboard(view)
fun Activity.hideKeyboard(view: View) {
    currentFocus?.clearFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

}
fun Context.showKeyboard(view : View) {
    // The listener runs again on every layout until requestFocus succeeds. Only then does it show
    // the keyboard and remove itself.
    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            if(view.requestFocus()) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
}
