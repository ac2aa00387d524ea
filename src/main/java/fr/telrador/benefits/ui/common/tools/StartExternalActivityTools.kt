/*
 * Opens external apps from a fragment: the dialer, a map query or an app by package name. Before
 * starting, it checks that something can handle the intent; otherwise it shows a long snackbar on
 * the given coordinator, and a null coordinator makes the failure silent. The dial and map helpers
 * go through the resource overload of checkIntentAndStartActivity, which resolves the text and
 * delegates to the String overload. Two helpers report whether a wallet app is installed and
 * enabled.
 */
package fr.telrador.benefits.ui.common.tools

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import fr.telrador.benefits.R.string as StringIds
import com.google.android.material.snackbar.Snackbar

/**
 * ACTION_DIAL opens the dialer with the number filled in; it places no call itself.
 */
fun Fragment.checkIntentAndStartPhoneCallActivity(
    phoneNumber: String,
    coordinatorLayout: CoordinatorLayout?
) =
    checkIntentAndStartActivity(
        Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        ),
        StringIds.global_no_default_call_app,
        coordinatorLayout
    )

fun Fragment.checkIntentAndStartNavigationActivity(
    latitude: Double,
    longitude: Double,
    address: String? = null,
    coordinatorLayout: CoordinatorLayout?
) =
    checkIntentAndStartActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("geo:0,0?q=$latitude,$longitude${if (address.isNullOrEmpty()) "" else "(${Uri.encode(address)})"}")
        ),
        StringIds.global_no_default_navigation_app,
        coordinatorLayout
    )


fun Fragment.checkIntentAndStartExternalApp(
    packageName: String,
    coordinatorLayout: CoordinatorLayout?
) {
    // Returns null when the package is not installed or has no launch activity, which leads to the
    // snackbar branch.
    val intent = requireActivity().packageManager.getLaunchIntentForPackage(packageName)

    if (intent != null) {
        //start intent
        startActivity(intent)
    } else {
        coordinatorLayout?.let {
            Snackbar.make(
                it,
                StringIds.global_no_app_with_package_name,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}

fun Fragment.isGoogleWalletInstalled() = isAppInstalled(GOOGLE_WALLET_PACKAGE)
fun Fragment.isSamsungPayInstalled() = isAppInstalled(SAMSUNG_PAY_PACKAGE)

/**
 * An app that is not installed throws NameNotFoundException and yields false; an app that is
 * installed but disabled also yields false through enabled.
 */
private fun Fragment.isAppInstalled(packageName: String) = try {
    requireActivity().packageManager.getApplicationInfo(packageName, 0).enabled
} catch (exception: PackageManager.NameNotFoundException) {
    false
}

const val SAMSUNG_PAY_PACKAGE = "com.samsung.android.spay"
const val GOOGLE_WALLET_PACKAGE = "com.google.android.apps.walletnfcrel"

fun Fragment.checkIntentAndStartActivity(
    intent: Intent,
    @StringRes errorStringId: Int,
    coordinatorLayout: CoordinatorLayout?
) = checkIntentAndStartActivity(intent, getString(errorStringId), coordinatorLayout)

fun Fragment.checkIntentAndStartActivity(
    intent: Intent,
    error: String,
    coordinatorLayout: CoordinatorLayout?
) {
    // A detached fragment has no activity, so resolveInfo becomes null. That is treated like an
    // empty list: the error is shown and nothing is started.
    val packageManager = activity?.packageManager
    val resolveInfo =
            packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

    if (resolveInfo.isNullOrEmpty()) {
        coordinatorLayout?.let {
            Snackbar.make(it, error, Snackbar.LENGTH_LONG).show()
        }
    } else {
        startActivity(intent)
    }
}
