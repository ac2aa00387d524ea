package com.salesforce.marketingcloud

/**
 * Stand-in for the Salesforce Marketing Cloud SDK (a push-marketing service, not served): one
 * local instance, handed at once to whoever requests it, that keeps the push switch and the
 * contact key it is given.
 */
class MarketingCloudSdk private constructor() {
    val pushMessageManager = PushMessageManager()
    var contactKey: String? = null
    val sdkState: String get() = "push enabled: ${pushMessageManager.isPushEnabled}, contact key: $contactKey"

    class PushMessageManager {
        var isPushEnabled = false
            private set

        fun enablePush() { isPushEnabled = true }
        fun disablePush() { isPushEnabled = false }
    }

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private val instance = MarketingCloudSdk()

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) = listener.ready(instance)
    }
}
