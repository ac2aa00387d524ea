/*
 * Runs each of the app's OkHttp interceptors against a local MockWebServer and checks either the
 * request the server recorded or the response the client received. The call helper builds a new
 * client for every call, queues one canned response, runs one request and pairs the closed
 * response with the recorded request, so every call uses up exactly one queued response and one
 * recorded request, in order. Because no client outlives a call, a cookie that reaches a later
 * request can only come from what the interceptors store between calls.
 */
package app.network

import android.util.Log
import api.AuthStateManager
import app.client.ClientInfo
import app.session.LoginStore
import fr.telrador.benefits.common.model.equipment.ProviderId
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import testing.AppTest

/** The rules of the app's interceptors: which header, which cookie, which cache policy, which error. */
class InterceptorsTest : AppTest() {
    /**
     * The server starts as the test instance is built, so each test method gets its own server and
     * port, and the After method shuts it down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stopServer() = server.shutdown()

    /**
     * Returns a pair of the response and the recorded request. The response is closed before
     * takeRequest, so only its status and headers can be read afterwards. The optional headers go
     * on the canned response, which lets a test send Set-Cookie or Cache-Control from the server
     * side.
     */
    private fun call(path: String, vararg interceptors: Interceptor, code: Int = 200, headers: Map<String, String> = emptyMap()) =
        OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()
            .also { server.enqueue(MockResponse().setResponseCode(code).setBody("{}").apply { headers.forEach { (k, v) -> addHeader(k, v) } }) }
            .newCall(Request.Builder().url(server.url(path)).build()).execute()
            .also { it.close() } to server.takeRequest()

    @Test
    fun authHeaderCarriesTheProvidersTokenExceptForRecipeImages() {
        val tc = AuthStateManager.AuthStateFactory.createAuthState(ProviderId.TC, "tc-token")
        // Stores the serialized TC auth state under the key that the TC interceptor is expected to
        // read. commit writes synchronously, so the state is there before the first call.
        app.getSharedPreferences("AuthState", 0).edit().putString("KEY_STATE_TC", tc.jsonSerializeString()).commit()

        val (_, api) = call("/holder/v1/holders", AuthInterceptor(app, ProviderId.TC))
        assertEquals("Bearer tc-token", api.getHeader("Authorization"))
        assertEquals("application/json", api.getHeader("Content-Type"))

        // A path under the recipe-images prefix must go out with no Authorization header, even
        // though a TC token is stored.
        val (_, image) = call("/jalvilia-images/1.png", AuthInterceptor(app, ProviderId.TC))
        assertNull(image.getHeader("Authorization"))
    }

    @Test
    fun cookiesAreKeptByNameAndSentBack() {
        call("/jalvilia/", CookieBridgeInterceptor(app),
            headers = mapOf("Set-Cookie" to "route=jalvilia-2"))
        // Two cookies share the name edge, so the later value, edge=def, is expected to replace
        // edge=abc. The route cookie, set from another path, is kept, which leaves exactly two
        // Cookie values on the next request.
        call("/api/", CookieBridgeInterceptor(app), headers = mapOf("Set-Cookie" to "edge=abc"))
        call("/api/", CookieBridgeInterceptor(app), headers = mapOf("Set-Cookie" to "edge=def"))

        val (_, next) = call("/api/", CookieInjectInterceptor(app))
        assertEquals(setOf("route=jalvilia-2", "edge=def"), next.headers.values("Cookie").toSet())
    }

    @Test
    fun onlyCacheableEndpointsGetTheFifteenMinutePolicy() {
        val (cacheable, _) = call("/api/holder/v1/holders/H1/accounts", CacheControlInterceptor(),
            headers = mapOf("Cache-Control" to "no-store", "Pragma" to "no-cache"))
        assertEquals("max-age=900", cacheable.header("Cache-Control"))
        assertNull(cacheable.header("Pragma"))

        val (other, _) = call("/api/user/v1/users/me", CacheControlInterceptor(), headers = mapOf("Cache-Control" to "no-store"))
        assertEquals("no-store", other.header("Cache-Control"))
    }

    @Test
    fun onlyListedFailuresAreReportedWithTheEncryptedLogin() {
        val login = object : LoginStore {
            override fun getLogin() = "camille"
            override fun setLogin(login: String?) = Unit
        }
        val reporting = ErrorReportingInterceptor(login, ClientInfo())
        // Clears earlier entries so that the isEmpty and single checks below see only this test's
        // logs.
        ShadowLog.clear()
        call("/api/user/v1/users/me", reporting, code = 401)
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty())

        call("/api/user/v1/users/me", reporting, code = 503)
        val report = ShadowLog.getLogsForTag("Crashlytics").single()
        assertEquals(Log.WARN, report.type)
        assertTrue(report.throwable.message!!.startsWith("Api failure 503"))
        // The report must carry the status and an empty error map but not the plain login that the
        // store returns.
        assertTrue("http_code=503" in report.msg && "errors={}" in report.msg && "camille" !in report.msg)
    }
}
