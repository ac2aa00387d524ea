// Stand-in for the Marketing Cloud SDK's push configuration: the app's ids and its notification options.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

class MarketingCloudConfig private constructor(
    val applicationId: String,
    val accessToken: String,
    val marketingCloudServerUrl: String,
    val notificationCustomizationOptions: NotificationCustomizationOptions
) {
    class Builder {
        private var applicationId = ""
        private var accessToken = ""
        private var serverUrl = ""
        private var options: NotificationCustomizationOptions? = null

        fun setApplicationId(id: String) = apply { applicationId = id }
        fun setAccessToken(token: String) = apply { accessToken = token }
        fun setMarketingCloudServerUrl(url: String) = apply { serverUrl = url }
        fun setNotificationCustomizationOptions(options: NotificationCustomizationOptions) = apply { this.options = options }
        fun build(context: Context) = MarketingCloudConfig(applicationId, accessToken, serverUrl, checkNotNull(options) { "notification options needed" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
