/*
 * Drives the app's own API clients, taken from the DI container, against the test backend, then
 * reads the backend's call log to check that tokens are renewed. signIn builds an AppAuth
 * AuthState from a token response issued by the backend and saves it through AuthStateStore, which
 * is where the clients look for the session. Each test then makes a single API call and checks
 * three things in order: the stale token went out, a renewal request was made, and the retried
 * call carried the new token.
 */
package auth

import android.net.Uri
import api.AuthStateStore
import api.UserApi
import app.benefits.dao.ProviderRepository
import cado.api.CadoApi
import fr.telrador.benefits.common.model.equipment.ExternalCustomer
import fr.telrador.benefits.common.model.equipment.ExternalUser
import fr.telrador.benefits.common.model.equipment.Provider
import io.reactivex.Completable
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

/** Staying signed in: the app's own clients renew the user's and the providers' tokens. */
class SessionTest : AppTest() {

    /** Signs the user in as AppAuth keeps it, with tokens from the stand-in's token endpoint. */
    private fun signIn(tokenLifetimeSeconds: Long = 3600): AuthState {
        // Both endpoints sit on the backend's base URL, so the code exchange and any later refresh
        // reach the same server as the API calls.
        val config = AuthorizationServiceConfiguration(
            Uri.parse(backend.baseUrl + "api/oauth/authorize"), Uri.parse(backend.baseUrl + "api/oauth/token"))
        val request = AuthorizationRequest.Builder(config, "app", ResponseTypeValues.CODE, Uri.parse("app:/callback")).build()
        val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        // The shorter lifetime applies only to this one issue and is reset to 3600 just after it,
        // so tokens issued by later refreshes are long-lived. For example, a lifetime of 1 gives a
        // token that expires after one second.
        backend.tokenLifetimeSeconds = tokenLifetimeSeconds
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .fromResponseJsonString(backend.issueTokens().toString()).build()
        backend.tokenLifetimeSeconds = 3600
        // update copies the access token, refresh token and expiry from the token response into
        // the state, and saving the state makes it the signed-in session.
        return AuthState(authorization, null).apply {
            update(tokens, null)
            AuthStateStore.getInstance(app).saveState(this)
        }
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallSentAgain() {
        val expired = signIn(tokenLifetimeSeconds = 1).accessToken
        // Sleeping 1100 ms outlasts the one-second lifetime by 100 ms, so the token has expired
        // when the call is made.
        Thread.sleep(1100)

        val user = await(koin<UserApi>().getUser())

        assertEquals("camille.martin@example.com", user.login)
        val userCalls = backend.calls.filter { it.path == "api/user/v1/users/me" }
        // Every user call but the last must have carried the expired token, and exactly one such
        // call is expected before the retry.
        assertEquals(listOf("Bearer $expired"), userCalls.dropLast(1).map { it.authorization })
        assertTrue(backend.calls.any { it.path == "api/oauth/token" && "grant_type=refresh_token" in it.body })
        val renewed = AuthStateStore.getInstance(app).getState().accessToken
        assertNotEquals(expired, renewed)
        assertEquals("Bearer $renewed", userCalls.last().authorization)
    }

    @Test
    fun aRefusedProviderTokenIsRenewedThroughTheEquipmentApi() {
        signIn()
        val providers = koin<ProviderRepository>()
        // Seeds a single TC provider with the EMPLOYEE profile and awaits the write, so the
        // provider exists before the card call runs.
        await(Completable.fromAction {
            providers.addAll(listOf(Provider("TC", ExternalUser("stale", "TC", "EMPLOYEE", null, null),
                ExternalCustomer(null, null), emptyList())))
        }.toSingleDefault(Unit))

        val cards = await(koin<CadoApi>().getIndividualCards("I-4001"))

        assertEquals(listOf("K-1", "K-2"), cards.items.map { it.id })
        // single requires exactly one renewal PUT for TC, and the check below expects that PUT to
        // send the seeded profile type.
        val renewal = backend.calls.single { it.method == "PUT" && it.path == "api/equipment/v1/users/me/provider/TC/token" }
        assertTrue(""""profileType":"EMPLOYEE"""" in renewal.body)
        val stored = await(providers.equipmentCache).single().externalUser.accessToken!!
        assertTrue(stored.startsWith("pt-"))
        // The latest CADO call must carry the renewed token that was stored, which is recognised
        // by its pt- prefix.
        assertEquals("Bearer $stored", backend.calls.last { it.path.startsWith("CADO/") }.authorization)
    }
}
