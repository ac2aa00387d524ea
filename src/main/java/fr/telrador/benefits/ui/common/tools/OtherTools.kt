package fr.telrador.benefits.ui.common.tools

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.google.android.material.textfield.TextInputLayout
import app.ui.base.AlertsLayoutViews as ViewsProvider
import fr.telrador.benefits.R.attr as Attrs

/**
 * Items whose formatted text starts with text come first, then items containing it elsewhere. Each
 * group is sorted case-insensitively, and items matching neither are dropped. For example, "an" on
 * [Banana, anchor, Andes, Cat] gives [anchor, Andes, Banana]. An empty text matches every item as
 * a prefix.
 */
fun<T> filterAndSortAlphabeticalStartsWithThenContains(lstToSort : List<T>, text : String, format : ((T) -> String) = { it.toString() }) : List<T> {
    val filteredSortedStartBySearch = lstToSort.filter { format(it).startsWith(text, ignoreCase = true) }.sortedWith { t, t2 -> String.CASE_INSENSITIVE_ORDER.compare(format(t), format(t2)) }.toMutableList()
    val orderedList = lstToSort.toMutableList()
    // Removing by equality keeps prefix matches from being listed a second time in the contains
    // group.
    orderedList.removeAll(filteredSortedStartBySearch.toSet())
    filteredSortedStartBySearch.addAll(orderedList.filter { format(it).contains(text, ignoreCase = true) }.sortedWith { t, t2 -> String.CASE_INSENSITIVE_ORDER.compare(format(t), format(t2)) })
    return filteredSortedStartBySearch
}

/**
 * Send a focus accessibility event once the view has been laid out.
 */
fun View.focusForAccessibility() {
    // The event is sent once, on the next layout pass, and the listener then unregisters itself.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    })
}

/** Resource id of the theme's homeAsUpIndicator attribute */
val Fragment.homeAsUpIndicatorId get() = requireContext().obtainStyledAttributes(intArrayOf(Attrs.homeAsUpIndicator)).let {
    // The TypedArray must be recycled after reading. 0 means the theme does not define the
    // attribute.
    it.getResourceId(0, 0).also { _ -> it.recycle() }
}


/** Create a [RequestBuilder] to load a base64 image. */
fun RequestManager.loadBase64(base64 : String) : RequestBuilder<Drawable> = load(Base64.decode(base64, Base64.DEFAULT))

/** Cast for [ViewsProvider] fragment's host activity */
fun Fragment.requireViewProviders() = (requireActivity() as ViewsProvider)

/** Set [TextInputLayout] error message, without its error icon, if [isError]; else clear the error. */
fun TextInputLayout.setError(isError : Boolean, errorMessage : String?) {
    if(isError)
        // Once cleared, the error icon is not restored by this function.
        errorIconDrawable = null
    error = if(isError) errorMessage else null
}

/**
 * Set [TextInputLayout] error message, without its error icon, if the view is focused and [isError].
 *
 * To hide the error, pass false as [isError].
 *
 * @param errorMessageRes : error message as string resource identifier (e.g. `R.string.error_text`)
 * */
fun TextInputLayout.setErrorIfFocused(isError : Boolean, errorMessageRes : Int?) {
    // When the field is not focused, nothing changes, and any error already shown stays.
    if(hasFocus())
        setError(isError, errorMessageRes?.let { context.getString(it) })
}

/** Safe cast for [ViewsProvider] fragment's host activity */
fun Fragment.viewProviders() = (requireActivity() as? ViewsProvider)
/** Set [TextInputLayout] error message, without its error icon, if [isError]; else clear the error. */
fun TextInputLayout.setError(isError : Boolean, errorMessageRes : Int?) = setError(isError, errorMessageRes?.let { context.getString(it) })

/**
 * Set [EditText] text value with the focus temporarily cleared, then restore the focus.
 */
fun EditText.setTextWithoutFireTextChangeEvent(text : String) {
    // Focus is requested again only if the field had it, so an unfocused field never gains focus
    // here.
    val focused = hasFocus()
    if(focused)
        clearFocus()
    setText(text)
    if(focused)
        requestFocus()
}
/** Set [ImageView] color filter to the [color] resource if [enable], else clear it */
fun ImageView.switchColorFilter(enable : Boolean, color : Int) = if(enable) setColorFilter(
    ContextCompat.getColor(context, color),
    PorterDuff.Mode.SRC_IN
) else
    setColorFilter(null)

fun Int.toDp(context: Context) : Int {
    // This multiplies by display density and truncates. For example, 10 at density 2.75 gives 27.
    return (this * context.resources.displayMetrics.density).toInt()
}
