/*
 * Gives the Marketing Cloud SDK the channel id for each push message, which is the id passed to
 * the constructor whatever the message holds.
 */
package inputconnection;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Map;

import fr.telrador.jaltebex.app.BimpliApplication;
import kotlin.jvm.internal.Intrinsics;

/**
 * The notification channel of every push message: the one the application creates (the glue's
 * MultiActionListener branch, moved here).
 */
public final class NotificationChannelProvider implements NotificationManager.NotificationChannelIdProvider {
    /**
     * Holds the channel id as a plain Object, and getNotificationChannelId casts it back to
     * String.
     */
    public final Object target;

    /**
     * The application passes the id it created the notification channel with.
     */
    public NotificationChannelProvider(String channelId) {
        this.target = channelId;
    }

    @Override // com.salesforce.marketingcloud.notifications.NotificationManager.NotificationChannelIdProvider
    public final String getNotificationChannelId(Context context, NotificationMessage notificationMessage) {
        Map<String, Integer> map = BimpliApplication.routeDestinations;
        String str = (String) this.target;
        // Each check fails on null, so a null channel id or SDK argument stops here instead of
        // being returned.
        Intrinsics.checkNotNullParameter(str, "$channelId");
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(notificationMessage, "<anonymous parameter 1>");
        return str;
    }
}
