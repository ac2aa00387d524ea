package fr.telrador.jaltebex.app

import android.app.Application
import app.di.modules.KoinStartup
import org.koin.core.context.startKoin

/**
 * The application: starts Koin with the app's modules (KoinStartup). The companion maps name the
 * navigation destinations that a notification's route or deep link opens.
 */
class BimpliApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin(KoinStartup(this))
    }

    companion object {
        @JvmField
        val routeDestinations: Map<String, Int> = emptyMap()

        @JvmField
        val deeplinkDestinations: Map<String, Int> = emptyMap()
    }
}
