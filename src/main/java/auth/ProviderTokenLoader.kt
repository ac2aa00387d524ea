/*
 * Answers an OkHttp authentication challenge for one provider by fetching a new access token
 * through the equipment repository and replaying the failed request with it. authenticate
 * subscribes on the IO scheduler, then blocks on a future that either the success consumer or the
 * error consumer completes. When a token arrives, it first clears that provider's stored auth
 * state and saves the external user in the profile DAO. It then returns the original request with
 * Bearer and JSON content-type headers. A missing token or any error yields null, so the request
 * is not retried.
 */
package auth

import android.app.Application
import android.content.Context
import api.AuthStateStore
import app.benefits.ProviderEquipmentRepository
import app.benefits.UpdateProviderAccessToken
import api.AuthStateManager
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.common.model.equipment.TokenInformation
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.ErrorLogger
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ProviderTokenLoader(applicationContext: Application, private val providerEquipmentRepository: ProviderEquipmentRepository, private val providerId: ProviderId, private val ioScheduler: Scheduler) : Authenticator
{
    private val context : Context = applicationContext

    override fun authenticate(route: Route?, response: Response) : Request?
    {
        val future = SettableFuture.create<Request?>()
        // Declared before subscribe so the success consumer can dispose it; the consumer reads it
        // with ?. because it stays null until subscribe returns.
        var disposable: Disposable? = null
        val observable = providerEquipmentRepository.updateAccessToken(providerId, UpdateProviderAccessToken(providerEquipmentRepository, providerId)).subscribeOn(ioScheduler)

        disposable = observable.observeOn(ioScheduler).subscribe(
            Consumer { tokenInformation: TokenInformation ->
                disposable?.dispose()

                if (tokenInformation.accessToken == null)
                {
                    future.set(null)
                }
                else
                {
                    val authManager = AuthStateStore.getInstance(context) as AuthStateManager

                    // The old state is dropped before the new user data is stored, so later
                    // lookups use the refreshed token.
                    authManager.removeState(providerId)
                    providerEquipmentRepository.providerProfileDAO.updateExternalUser(providerId.name, tokenInformation.toExternalUser())

                    val builder = response.request.newBuilder()

                    // header replaces any Authorization value the failed request already carried.
                    builder.header("Authorization", "Bearer " + tokenInformation.accessToken)
                    builder.header("Content-Type", "application/json")

                    future.set(
                        builder.build()
                    )
                }
            },
            Consumer { throwable: Throwable ->
                ErrorLogger.error(throwable)
                FirebaseCrashlytics.getInstance().recordException(throwable)

                // Completing with null on error keeps authenticate from waiting forever on the
                // future.
                future.set(null)
            }
        )

        // Blocks the calling OkHttp thread, with no timeout, until one of the two consumers sets
        // the future.
        return future.get()
    }
}
