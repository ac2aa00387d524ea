// Stand-in for the Salesforce Marketing Cloud SDK's start (a push-marketing service, not served):
// it keeps the app's configuration, reports its start, and shows a push message handed to it by a
// run (deliver) as the SDK shows one, through the app's own notification providers.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.salesforce.marketingcloud.notifications.NotificationMessage

object SFMCSdk {
    private var application: Application? = null
    private var config: SFMCSdkModuleConfig? = null
    private var notificationId = 0

    fun configure(application: Application, config: SFMCSdkModuleConfig, listener: (InitializationStatus) -> Unit) {
        this.application = application
        this.config = config
        listener(InitializationStatus(if (config.pushModuleConfig != null) InitializationStatus.SUCCESS else InitializationStatus.FAILURE))
    }

    /** Stand-in only: a push message arrives; returns the id of the notification shown. */
    fun deliver(message: NotificationMessage): Int {
        val context = checkNotNull(application) { "the SDK isn't configured" }
        val options = checkNotNull(config?.pushModuleConfig) { "no push configuration" }.notificationCustomizationOptions
        val channelId = options.channelIdProvider?.getNotificationChannelId(context, message) ?: "default"
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(options.smallIconResId)
            .setContentText(message.alert)
            .setContentIntent(options.launchIntentProvider?.getNotificationPendingIntent(context, message))
            .setAutoCancel(true)
            .build()
        val id = ++notificationId
        context.getSystemService(NotificationManager::class.java)!!.notify(id, notification)
        return id
    }
}
