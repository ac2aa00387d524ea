/*
 * Keeps one AppAuth AuthState per provider id, both in shared preferences as JSON and in an
 * in-memory cache of atomic references. A read checks the cache first, then storage under the
 * store's lock. For providers other than NIT with no stored token, it then falls back to a
 * blocking equipment token lookup. Writes and removals commit to storage under the same lock
 * before the cache changes. The inherited getState and saveState always act on NIT.
 */
package api

import timber.log.Timber
import android.content.Context
import android.net.Uri
import app.benefits.ProviderEquipmentRepository
import fr.telrador.benefits.common.model.equipment.ProviderId
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.Preconditions
import org.json.JSONException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.Collections
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

class AuthStateManager(context: Context) : AuthStateStore(context) {

	val stateStore = AuthStateStorage(context)

	/**
	 * Filled in init with an empty reference for every ProviderId value, so the !! lookups below
	 * hold for any provider; a null reference means not loaded yet.
	 */
	private val statesByProvider = Hashtable<ProviderId, AtomicReference<AuthState>>()

	private val koin = KoinScope()

	init {
		Timber.d("Create Multi AuthState Manager instance ...")
		for (providerId in ProviderId.values()) {
			statesByProvider[providerId] = AtomicReference()
		}
	}

	override fun getState(): AuthState {
		return getAuthState(ProviderId.NIT)
	}

	override fun saveState(state: AuthState): AuthState {
		return saveAuthState(ProviderId.NIT, state)
	}

	private fun saveAuthState(providerId: ProviderId, state: AuthState): AuthState {
		stateStore.lock.lock()
		try {
			Timber.d("Write token[$providerId]")
			val prefs = stateStore.preferences.edit()
			prefs.putString(
				AuthStateStorage.buildPreferenceKey(providerId.name),
				state.jsonSerializeString()
			)
			if (!prefs.commit()) {
				throw IllegalStateException("Failed to write state to shared prefs")
			}
		} finally {
			stateStore.lock.unlock()
		}
		// Runs only after a successful commit; a failed write throws above and leaves the cached
		// state as it was.
		statesByProvider[providerId]!!.set(state)
		return state
	}

	/** Forgets a provider's state, stored and cached. */
	fun removeState(providerId: ProviderId) {
		stateStore.lock.lock()
		try {
			check(stateStore.preferences.edit().remove(AuthStateStorage.buildPreferenceKey(providerId.name)).commit()) {
				"Failed to write state to shared prefs"
			}
		} finally {
			stateStore.lock.unlock()
		}
		statesByProvider[providerId]!!.set(null)
	}

	fun getAuthState(providerId: ProviderId): AuthState {
		Timber.d("[AuthStateManager] providerId=%s", providerId)
		val current = statesByProvider[providerId]!!.get()
		if (null != current) {
			Timber.d("[AuthStateManager] ==> cached state")
			return current
		}
		var stateJson: AuthState
		stateStore.lock.lock()
		try {
			val stateJsonStr = stateStore.preferences.getString(
				AuthStateStorage.buildPreferenceKey(providerId.name),
				null
			)
			if (stateJsonStr == null) {
				stateJson = AuthState()
			} else {
				try {
					stateJson = AuthState.jsonDeserialize(stateJsonStr)
					Timber.d("Read token[$providerId]")
				} catch (e: JSONException) {
					Timber.d("Failed to deserialize stored auth state - discarding")
					stateJson = AuthState()
				}
			}
		} finally {
			stateStore.lock.unlock()
		}

		/* If there is no stored access_token. Try to look for the equipment to see if there is no token anywhere */
		var authState: AuthState = stateJson
		if (authState.accessToken == null) {
			// Only non-NIT providers fall back to the equipment repository; blockingGet holds the
			// calling thread until the lookup answers.
			if (providerId != ProviderId.NIT) {
				try {
					val accessToken =
						koin.getRepositoryEquipments().findAccessToken(providerId).blockingGet()
					if (accessToken != null) {
						authState = AuthStateFactory.createAuthState(providerId, accessToken)
					}
				} catch (e: Exception) {
					/* Not cached, so a later call looks for the equipment token again */
					Timber.w(e, "Equipment token lookup failed for %s", providerId)
					return authState
				}
			}
		}

		/* Update the cache */
		if (!statesByProvider[providerId]!!.compareAndSet(null, authState)) {
			// Reached when another save or read cached a state after the miss above; that state is
			// returned instead of the one just built.
			authState = statesByProvider[providerId]!!.get()!!
		}
		// A blank state with no token is cached too, so for a non-NIT provider the equipment
		// lookup is not retried until removeState clears the entry.
		return authState
	}

	internal class KoinScope : KoinComponent {

		/**
		 * Resolved from Koin on the first getRepositoryEquipments call, not when the manager is
		 * built.
		 */
		private val lazyService: Lazy<ProviderEquipmentRepository> = inject()

		fun getRepositoryEquipments(): ProviderEquipmentRepository {
			return lazyService.value
		}
	}

	object AuthStateFactory {
		fun createAuthState(providerId: ProviderId, accessToken: String?): AuthState {
			// The endpoints and redirect all use a placeholder URI built from the provider id's
			// string form, since the response builder needs a request to attach to.
			val uri = Uri.parse("http://$providerId")
			val authorizationRequest = AuthorizationRequest.Builder(
				AuthorizationServiceConfiguration(uri, uri, null, null),
				providerId.name,
				"APIEquipment",
				uri
			).build()
			// Rejects a null or empty token before any state is built.
			Preconditions.checkNotEmpty(accessToken, "accessToken must not be empty")
			val authStateTmp = AuthorizationResponse.Builder(authorizationRequest)
				.setAccessToken(accessToken)
				.setAdditionalParameters(Collections.unmodifiableMap(LinkedHashMap<String, String>()))
				.build()
			return AuthState(authStateTmp, null)
		}
	}
}
