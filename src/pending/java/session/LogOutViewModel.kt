package session

import app.benefits.LogoutRunnable
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import okhttp3.RequestBody.Companion.toRequestBody
import tg.n_2

class LogOutViewModel(private val userRepository: UserRepository, mainScheduler: n_2) :
    ListViewModel<LogOutViewModel.LogOutEvent>(mainScheduler) {

    fun logOut(namiToken: String, forced: Boolean) {
        // The cached user is cleared first, on both paths, before any cache or network work is
        // started.
        userRepository.cachedUser = null

        // A forced logout only flattens the caches. Otherwise the user API logout and the token
        // revocation are chained as well.
        val deleteCache = if (forced) {
            sk.a_2.a.a("Forced log out")
            userRepository.flattenCaches()
        } else {
            sk.a_2.a.a("Not forced log out")
            // The revoke body is the raw form text "token=<namiToken>".
            userRepository.flattenCaches().b(
                userRepository.userApi.logOut().b(userRepository.tokenApi.revokeToken("token=$namiToken".toRequestBody()))
            )
        }
        val observable = ch.g_2(deleteCache, zg.a_2.c, LogoutRunnable(), zg.a_2.b)
            .e(userRepository.ioScheduler)

        subscribeCompletable(observable, LogOutEvent.LOG_OUT)
    }

    enum class LogOutEvent { LOG_OUT }
}
