package marketing

import android.app.Activity
import com.salesforce.marketingcloud.MarketingCloudSdk
import logging.ErrorLogger

/**
 * Registers the signed-in user with the Marketing Cloud SDK under the user's id, and switches push
 * on or off as the system's notification setting allows.
 */
class MarketingCloudCallback(
    private val notificationsEnabled: Boolean,
    private val activity: Activity,
    private val userId: String
) : MarketingCloudSdk.WhenReadyListener {
    override fun ready(sdk: MarketingCloudSdk) {
        sdk.contactKey = userId
        if (notificationsEnabled) sdk.pushMessageManager.enablePush() else sdk.pushMessageManager.disablePush()
        ErrorLogger.log("MarketingCloud Sdk State for ${activity.localClassName}: ${sdk.sdkState}")
    }
}
