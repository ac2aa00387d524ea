/*
 * Logs the user out by clearing the cached user, chaining local and network logout steps into one
 * Completable on the repository's IO scheduler, and reporting it as a LOG_OUT event.
 */
package session

import timber.log.Timber
import app.benefits.LogoutRunnable
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Scheduler

class LogOutViewModel(private val userRepository: UserRepository, mainScheduler: Scheduler) :
    ListViewModel<LogOutViewModel.LogOutEvent>(mainScheduler) {

    fun logOut(namiToken: String, forced: Boolean, accessToken: String? = null) {
        // Cleared at once, before the chain is subscribed, so it stays cleared even if a later
        // step fails.
        userRepository.cachedUser = null

        val deleteCache = if (forced) {
            Timber.d("Forced log out")
            userRepository.logOut()
        } else {
            Timber.d("Not forced log out")
            // Each andThen step starts only after the previous one completes, so a failing local
            // logout skips the SSO logout and token revocation.
            userRepository.logOut().andThen(
                userRepository.userApi.logoutSso("Bearer $accessToken").andThen(userRepository.tokenApi.revokeToken("token=$namiToken".toRequestBody()))
            )
        }
        val observable = deleteCache.doOnComplete(LogoutRunnable())
            .subscribeOn(userRepository.ioScheduler)

        subscribeCompletable(observable, LogOutEvent.LOG_OUT)
    }

    enum class LogOutEvent { LOG_OUT }
}
