package testing

import android.app.Application
import android.os.Looper
import api.AuthStateStore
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
        stopKoin()
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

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
