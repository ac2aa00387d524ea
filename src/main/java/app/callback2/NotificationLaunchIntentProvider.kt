/*
 * Builds the PendingIntent that the marketing SDK attaches to a notification. The message's url
 * decides between two paths: a valid web address gets a plain view intent, and anything else is
 * read as an in-app link and routed through the splash screen. Only the request code and the
 * API-level flags are shared by both paths.
 */
package app.callback2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.common.tools.buildIntentWithFirstNavigation
import fr.telrador.benefits.ui.splashscreen.SplashScreenActivity
import fr.telrador.jaltebex.app.BimpliApplication
import kotlin.random.Random

/**
 * What a push notification opens when tapped: a web address in its viewer, else the app from its
 * splash screen on the in-app link's screen (the glue's DispatchingCallback branch, moved here).
 */
object NotificationLaunchIntentProvider : NotificationManager.NotificationLaunchIntentProvider {
    override fun getNotificationPendingIntent(
        context: Context,
        notificationMessage: NotificationMessage
    ): PendingIntent {
        // A random request code keeps each notification's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
        val requestCode = Random.nextInt()
        val actionUrl = notificationMessage.url()
        val intent: Intent
        if (URLUtil.isValidUrl(actionUrl)) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl))
        } else {
            // An in-app link leaves only its path as tag. A null url, or a tag missing from
            // deeplinkDestinations, opens the dashboard.
            val tag = actionUrl?.removePrefix("app.beneficiaire.jaltebex://")
            val menu = if (tag != null && BimpliApplication.deeplinkDestinations.containsKey(tag)) {
                BimpliApplication.deeplinkDestinations.getValue(tag)
            } else {
                R.id.navigation_dashboard
            }
            intent = buildIntentWithFirstNavigation(context, menu, tag, SplashScreenActivity::class.java)
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // makes the app restart from the splash screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // From API 31 every PendingIntent must declare its mutability.
        val flags = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags)
    }
}
