package fr.telrador.jaltebex.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.callback2.NotificationLaunchIntentProvider
import app.di.modules.KoinStartup
import app.di.modules.MarketingCloudStatusHandler
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import fr.telrador.benefits.R
import inputconnection.NotificationChannelProvider
import org.koin.core.context.startKoin

/**
 * The application: starts Koin with the app's modules (KoinStartup) and the Marketing Cloud SDK,
 * whose push notifications open the app on the screen that they name. The companion maps name the
 * navigation destinations that a notification's route or deep link opens.
 */
class BimpliApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin(KoinStartup(this))
        configureMarketingCloud()
    }

    /** The SDK, with the app's launch intents and its notification channel. */
    private fun configureMarketingCloud() {
        val channelId = getString(R.string.notification_channel_id)
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        SFMCSdk.configure(this, SFMCSdkModuleConfig.build {
            pushModuleConfig = MarketingCloudConfig.builder()
                .setApplicationId(getString(R.string.marketing_cloud_application_id))
                .setAccessToken(getString(R.string.marketing_cloud_access_token))
                .setMarketingCloudServerUrl(getString(R.string.marketing_cloud_server_url))
                .setNotificationCustomizationOptions(
                    NotificationCustomizationOptions.create(
                        R.drawable.ic_notifications,
                        NotificationLaunchIntentProvider,
                        NotificationChannelProvider(channelId)
                    )
                )
                .build(this@BimpliApplication)
        }) { MarketingCloudStatusHandler(it) }
    }

    companion object {
        @JvmField
        val routeDestinations: Map<String, Int> = emptyMap()

        @JvmField
        val deeplinkDestinations: Map<String, Int> = emptyMap()
    }
}
