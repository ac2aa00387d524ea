package testing

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import android.os.Looper
import api.AuthStateStore
import fr.telrador.benefits.common.dao.common.CacheDatabase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend
import stubs.keystore.AndroidKeyStoreProvider
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * A test of the app as Robolectric runs it: the manifest's Application with its Koin modules, the
 * stand-in backend with its seed state, and the key store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: StandInBackend
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        AndroidKeyStoreProvider.install()
        backend = StandInBackend.start()
        AuthStateStore.instanceRef.set(WeakReference(null))
    }

    @After
    fun stopApp() {
        // Answers still on their way land while the app is up, not in the next test's start.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Requests still on their way reach the backend before the next test resets its tokens
        // (a late 401 would have the app store this test's tokens again in the next one).
        idleUntilQuiet()
        stopKoin()
        // Robolectric's reset of the main looper drops Material's snackbar timeouts: a snackbar still
        // counted as shown would hold the next test's first one back behind its own dismissal.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Taps the shell's Up arrow, the toolbar's shown image button. */
    fun Activity.tapUp() {
        val toolbar = requireViewById<Toolbar>(fr.telrador.benefits.R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton && it.isShown }.performClick()
    }

    /** Lets the main looper run until the app has sent no new request for a while (at most [seconds]). */
    fun idleUntilQuiet(seconds: Long = 5) {
        var seen = -1
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (seen != backend.calls.size && System.currentTimeMillis() < deadline) {
            seen = backend.calls.size
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(300)
        }
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /**
     * Keeps a signed-in AppAuth state with tokens that the stand-in backend issued, on a device
     * where the app has run before: its cache database exists (creating it clears the tokens).
     */
    fun signIn() {
        koin<CacheDatabase>().openHelper.writableDatabase
        val config = AuthorizationServiceConfiguration(
            Uri.parse(backend.baseUrl + "api/oauth/authorize"), Uri.parse(backend.baseUrl + "api/oauth/token"))
        val request = AuthorizationRequest.Builder(config, "app", ResponseTypeValues.CODE, Uri.parse("app:/callback")).build()
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("test").build()
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .fromResponseJsonString(backend.issueTokens().toString()).build()
        AuthStateStore.getInstance(app).saveState(AuthState(authorization, null).apply { update(tokens, null) })
    }

    /** The texts of the snackbars that the activity shows. */
    fun Activity.snackbarTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (view.id == fr.telrador.benefits.R.id.snackbar_text) texts += (view as TextView).text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { visit(view.getChildAt(it)) }
        }
        visit(window.decorView)
        return texts
    }

    /** Lets the main looper run until the condition holds (as the backend's answers come in), then settle. */
    fun idleUntil(seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Runs a call off the main thread, as the app does, while the main looper goes on running
     * what the call posts to it; returns its result.
     */
    fun <T> await(single: Single<T>, seconds: Long = 20): T {
        val result = single.subscribeOn(Schedulers.io()).toFuture()
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get(1, TimeUnit.SECONDS)
    }
}
