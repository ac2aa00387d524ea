package fr.telrador.benefits.ui.splashscreen

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.common.BenefitsNavigationActivity
import fr.telrador.benefits.ui.remotestatus.RemoteStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.io.File
import java.time.Duration

/** The app's launch: the splash screen routes, and the remote status screen stops the user. */
class SplashRoutingTest : AppTest() {
    private val file = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }

    private fun config(vararg values: Pair<String, String>) {
        file.writeText(values.joinToString("\n") { (k, v) -> "$k=$v" })
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun clearConfig() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    /** Launches the splash screen, lets its delay pass, and returns the activity it starts. */
    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun launchAndBeRouted() {
        assertEquals(OnBoardingActivity::class.java.name, routeFromSplash().component!!.className)

        signIn()
        assertEquals(BenefitsNavigationActivity::class.java.name, routeFromSplash().component!!.className)

        config("maintenance" to "true", "app_versions_status" to "{}",
            "app_status_infos" to """{"maintenance":{"title":"Maintenance","buttons":[]}}""")
        assertEquals(RemoteStatusActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun optionalUpdateOpensTheStoreOrCarriesOn() {
        config("app_versions_status" to """{"deprecated":{"lowerThan":"4.0.0","greaterThan":"5.0.0"}}""",
            "app_status_infos" to """{"deprecated":{"title":"Update available","message":"A new version is out.",
                "buttons":[{"type":"LINK","label":"Update","value":"https://store.example/app"},
                {"type":"CANCEL","label":"Later"}]}}""".replace("\n", ""))
        val screen = Robolectric.buildActivity(RemoteStatusActivity::class.java, routeFromSplash()).setup().get()
        assertEquals("Update available", screen.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("A new version is out.", screen.requireViewById<TextView>(R.id.tv_message).text.toString())

        screen.requireViewById<MaterialButton>(R.id.bt_first).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)

        val later = screen.requireViewById<MaterialButton>(R.id.bt_second)
        assertEquals("Later", later.text.toString())
        later.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forcedUpdateOnlyQuits() {
        config("app_versions_status" to """{"blocked":{"lowerThan":"5.0.0"}}""",
            "app_status_infos" to """{"blocked":{"title":"Update required","buttons":[{"type":"QUIT","label":"Quit"}]}}""")
        val screen = Robolectric.buildActivity(RemoteStatusActivity::class.java, routeFromSplash()).setup().get()
        val second = screen.requireViewById<MaterialButton>(R.id.bt_second)
        assertEquals(android.view.View.GONE, second.visibility)
        screen.requireViewById<MaterialButton>(R.id.bt_first).performClick()
        assertTrue(screen.isFinishing)
    }
}
