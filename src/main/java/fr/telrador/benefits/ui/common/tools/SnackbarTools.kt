/*
 * Shows Material snackbars from a fragment or a given CoordinatorLayout. Each Fragment extension
 * first returns early when the fragment is not added, then looks for a CoordinatorLayout through
 * viewProviders(). If none is found, nothing is shown, except for the close-button variant, which
 * falls back to a context message. The shared private builder turns a string resource into a
 * snackbar and lets a callback restyle it before show(). Technical errors pick either a message
 * with the error code in it or a generic text.
 */
package fr.telrador.benefits.ui.common.tools

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import fr.telrador.benefits.R.dimen as Dimens
import fr.telrador.benefits.R.drawable as Drawables
import fr.telrador.benefits.R.string as StringIds
import fr.telrador.benefits.R.style as Styles
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.R.id as MaterialIds

fun Fragment.makeAndShowCustomErrorSnackbar(errorCode: String) {
    // getString needs the fragment attached to a context, so a detached fragment exits quietly.
    if (isAdded().not()) {
        return
    }

    val messageAndButtonViewProvider =
        viewProviders() ?: return

    val coordinatorLayout: CoordinatorLayout = messageAndButtonViewProvider.coordinatorLayout ?: return
    // The error code is passed as the format argument of the base error message.
    val message = getString(StringIds.api_base_error_message, errorCode)
    Snackbar.make(
        coordinatorLayout,
        message,
        Snackbar.LENGTH_LONG
    ).show()
}

fun makeAndShowOfflineSnackbar(coordinator: CoordinatorLayout) {
    buildAndShowSnackBar(
        coordinator, StringIds.offline_subtitle,
        customization = { snackBar ->

            snackBar.view.findViewById<TextView>(MaterialIds.snackbar_text)
                ?.let { tv ->
                    tv.setCompoundDrawablesWithIntrinsicBounds(Drawables.ic_error_dot, 0, 0, 0)
                    // The error dot sits in the left compound slot of the message text, and this
                    // padding keeps it apart from the words.
                    tv.compoundDrawablePadding = tv.resources.getDimensionPixelOffset(Dimens.snackbar_icon_padding)
                }
        })


}

private fun buildAndShowSnackBar(
    view: View,
    @StringRes textResId: Int?,
    length: Int = Snackbar.LENGTH_LONG,
    customization: ((Snackbar) -> Unit)? = null
) {
    // A null resource id means no snackbar is built at all; the customization is then never run.
    val res = textResId ?: return
    val snackbar = Snackbar.make(view, res, length)
    // Customization runs before show(), so changes to views or actions are already in place when
    // the bar appears.
    customization?.invoke(snackbar)
    snackbar.show()
}

fun Fragment.makeAndShowSnackbar(@StringRes textResId: Int?) {
    if (isAdded().not()) {
        return
    }

    val messageAndButtonViewProvider =
        viewProviders() ?: return

    val coordinatorLayout: CoordinatorLayout = messageAndButtonViewProvider.coordinatorLayout ?: return
    buildAndShowSnackBar(coordinatorLayout, textResId)
}

/**
 * Returns the same snackbar so it can be chained; views that are not found are skipped by the safe
 * calls.
 */
fun Snackbar.customJalvilia(): Snackbar = apply {
    view.findViewById<TextView>(MaterialIds.snackbar_text)
        ?.setTextAppearance(Styles.Theme_Jaltebex_JalviliaSnackbarText)

    view.findViewById<TextView>(MaterialIds.snackbar_action)
        ?.setTextAppearance(Styles.Theme_Jaltebex_SnackbarAction)
}

fun Fragment.makeAndShowSnackbarWithCloseButton(@StringRes textResId: Int) {
    if (isAdded().not()) {
        return
    }

    val messageAndButtonViewProvider =
        viewProviders()

    val coordinatorLayout = messageAndButtonViewProvider?.coordinatorLayout
    // With no coordinator, the message is shown through the context instead of being dropped as in
    // the other variants.
    if (coordinatorLayout != null) {
        // LENGTH_INDEFINITE keeps the bar up until the OK action is tapped; tapping an action
        // dismisses it, so the lambda can stay empty.
        buildAndShowSnackBar(coordinatorLayout, textResId, Snackbar.LENGTH_INDEFINITE) { snackbar ->
            snackbar.setAction(StringIds.global_ok) {
                //nothing to do here, the button will dismiss the snackbar automatically
            }
        }
    } else {
        //no coordinator layout: the message is shown through the context instead
        requireContext().showMessage(textResId)
    }
}


fun Fragment.makeAndShowTechnicalErrorSnackbar(optionalErrorCode: String? = null) {
    if (isAdded()) {
        // Null, empty and blank codes such as "  " all lead to the generic text; "E42" gives the
        // code-formatted message. The check makes the !! below non-null.
        if (optionalErrorCode.isNullOrBlank().not()) {
            makeAndShowCustomErrorSnackbar(optionalErrorCode!!)
        } else {
            makeAndShowSnackbar(StringIds.global_technical_error)
        }
    }
}
