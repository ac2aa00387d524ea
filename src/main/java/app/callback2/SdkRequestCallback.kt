package app.callback2

import com.salesforce.marketingcloud.MarketingCloudSdk

/**
 * Sent to the Marketing Cloud SDK when the user logs out: the SDK forgets the user's contact key.
 * kind tells which log-out path asked for it.
 */
class SdkRequestCallback(private val kind: Int) : MarketingCloudSdk.WhenReadyListener {
    override fun ready(sdk: MarketingCloudSdk) {
        sdk.contactKey = null
    }
}
