package fr.telrador.benefits.ui.common.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import fr.telrador.benefits.ui.offline.model.OfflineArgs
import offline.args.OfflineFragmentArgs
import app.resources.ResourceIds

/**
 * Returns connectivity whether or not a message is shown; a message appears only when offline and
 * requested.
 */
fun checkOnline(
    context: Context,
    coordinatorLayout: CoordinatorLayout?,
    isMessageDisplayed: Boolean = true,
): Boolean {
    val isOnline = isOnline(context)
    if (!isOnline && isMessageDisplayed) {
        // A snackbar needs the coordinator; without one a plain context message is used.
        if (coordinatorLayout != null) makeAndShowOfflineSnackbar(coordinatorLayout)
        else context.showOfflineMessage()
    }
    return isOnline
}

fun isOnline(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, the capabilities are null and the result is offline.
    val network = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(network)
    return capabilities
        ?.run {
            // Only Wi-Fi, cellular and Ethernet count as online; any other transport alone counts
            // as offline.
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            ) || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } ?: false
}

/**
 * Overload taking ready-made offline arguments, navigating to the offline destination.
 */
private fun Fragment.navigateToOfflineIfNeeded(args: OfflineArgs) {
    val context = requireContext()
    if (!isOnline(context)) {
        findNavController().navigate(
            ResourceIds.navigation_offline,
            OfflineFragmentArgs(args).toBundle(),
            null
        )
    }
}

/**
 * Runs a runnable only if the network is connected, or show a SnackBar warning
 * the user.
 *
 * @param context the `Context` used to check the network.
 * @param coordinatorLayout a `CoordinatorLayout`, for the SnackBar to be nicely-displayed.
 * @param isMessageDisplayed a {@code Boolean}, signifying whether the SnackBar warning the user of the network
 *          disconnection should be displayed or not.
 * @param runnable the runnable which will be called if the network is up.
 *
 * @return a {@code Boolean}, which is the return value of [checkOnline]. Signifying
 * whether the runnable has run or not.
 */
fun runOnline(
    context: Context,
    coordinatorLayout: CoordinatorLayout?,
    isMessageDisplayed: Boolean = true,
    runnable: () -> Unit,
): Boolean {
    val isOnline = checkOnline(context, coordinatorLayout, isMessageDisplayed)
    if (isOnline) runnable()
    return isOnline
}

fun Fragment.runOnline(
    isMessageDisplayed: Boolean = true,
    runnable: () -> Unit,
): Boolean = runOnline(requireContext(), viewProviders()?.coordinatorLayout, isMessageDisplayed, runnable)

fun Fragment.navigateToOfflineIfNeeded(
    @IdRes actionId: Int,
    displayBottomNavView: Boolean,
    @StringRes titleId: Int? = null,
    @DrawableRes closeIconId: Int? = null,
) {
    val context = requireContext()
    if (!isOnline(context)) {
        // A missing title is passed as an empty string.
        val title = titleId?.let { getString(it) } ?: ""
        val offlineArgs = OfflineArgs(title, displayBottomNavView, closeIconId)
        // Navigation happens only when offline and uses no NavOptions.
        findNavController().navigate(actionId, OfflineFragmentArgs(offlineArgs).toBundle(), null)
    }
}
