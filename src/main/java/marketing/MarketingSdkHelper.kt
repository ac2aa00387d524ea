package marketing

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** What the alerts screen asks of the system before it shows the Marketing Cloud SDK's push state. */
class MarketingSdkHelper(private val context: Context) {

    /** Whether the system lets the app post notifications. */
    fun areNotificationsEnabled() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
