package start

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import fr.telrador.benefits.ui.authentication.OnBoardingActivity
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.AuthStateStore
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.StandInBackend
import stubs.keystore.AndroidKeyStoreProvider
import java.io.File
import java.time.Duration

/**
 * The app's start, with Robolectric as the host: the stand-in backend, the Application of the
 * manifest, then the launcher activity and each activity that it starts in turn. Prints each
 * activity reached and the texts on its screen, and saves a PNG of the screen it ends on.
 *
 * System properties: start.signedIn=true starts with a signed-in user; start.screenshot names the
 * PNG (default target/start.png); firebase.remoteconfig.file names the remote configuration.
 * Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        val backend = StandInBackend.start()
        val app = RuntimeEnvironment.getApplication()
        println("Stand-in backend: ${backend.baseUrl}")
        if (System.getProperty("start.signedIn") == "true") signIn(backend)
        val signInThroughBrowser = System.getProperty("start.signIn") == "true"
        if (signInThroughBrowser) installBrowser()

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var last: Activity? = null
        var steps = 0
        while (intent != null && steps++ < 8) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            for (i in 0 until 30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            println("== Activity: ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { println("   \"$it\"") }
            last = activity
            if (signInThroughBrowser) when (activity) {
                // The user taps "sign in" on the onboarding screen.
                is OnBoardingActivity -> activity.requireViewById<View>(fr.telrador.benefits.R.id.sign_in).performClick()
                // The browser's part: the authorisation page redirects with a code.
                is AuthenticationActivity -> {
                    val browser = shadowOf(activity).nextStartedActivityForResult
                    shadowOf(app).nextStartedActivity
                    @Suppress("DEPRECATION")
                    val state = browser.intent.getParcelableExtra<Intent>("authIntent")!!.data!!.getQueryParameter("state")
                    println("   (browser) ${browser.intent.component?.className} answers benefits://accueil?code=start&state=$state")
                    shadowOf(activity).receiveResult(browser.intent, Activity.RESULT_OK,
                        Intent().setData(Uri.parse("benefits://accueil?code=start&state=$state")))
                    for (i in 0 until 100) {
                        if (shadowOf(app).peekNextStartedActivity() != null) break
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                        Thread.sleep(20)
                    }
                }
            }
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
        }
        if (last == null) println("No launcher activity in the manifest")
        last?.let { screenshot(it) }
    }

    private fun signIn(backend: StandInBackend) {
        // As on a device where the app has run before: the cache database exists (creating it
        // clears the tokens).
        org.koin.core.context.GlobalContext.get().get<fr.telrador.benefits.common.dao.common.CacheDatabase>()
            .openHelper.writableDatabase
        val config = AuthorizationServiceConfiguration(
            Uri.parse(backend.baseUrl + "api/oauth/authorize"), Uri.parse(backend.baseUrl + "api/oauth/token"))
        val request = AuthorizationRequest.Builder(config, "app", ResponseTypeValues.CODE, Uri.parse("app:/callback")).build()
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("start").build()
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .fromResponseJsonString(backend.issueTokens().toString()).build()
        AuthStateStore.getInstance(RuntimeEnvironment.getApplication())
            .saveState(AuthState(authorization, null).apply { update(tokens, null) })
        println("Signed in as the stand-in backend's user")
    }

    /** A browser on the host, as AppAuth looks for one; the start answers its part itself. */
    private fun installBrowser() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.chrome"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val browse = Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE)
        shadowOf(app.packageManager).addResolveInfoForIntent(browse, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.chrome"; name = "Browser" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("http")
                addDataScheme("https")
            }
        })
        // As on a device where the app has run before: the cache database exists (creating it
        // clears the tokens).
        org.koin.core.context.GlobalContext.get().get<fr.telrador.benefits.common.dao.common.CacheDatabase>()
            .openHelper.writableDatabase
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/start.png")).absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
