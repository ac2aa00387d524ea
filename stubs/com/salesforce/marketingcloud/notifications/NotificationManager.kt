// Stand-in for the Marketing Cloud SDK's notification hooks that an app provides.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationManager private constructor() {
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, notificationMessage: NotificationMessage): PendingIntent
    }

    fun interface NotificationChannelIdProvider {
        fun getNotificationChannelId(context: Context, notificationMessage: NotificationMessage): String
    }
}
