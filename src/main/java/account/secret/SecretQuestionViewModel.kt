/*
 * Holds the login of the cached authenticated user for the screen while that user still has no
 * secret questions.
 */
package account.secret

import androidx.lifecycle.MutableLiveData
import app.benefits.UserRepository
import io.reactivex.Scheduler as MainScheduler
import app.ui.base.ListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SecretQuestionViewModel(
    private val userRepository: UserRepository,
    mainScheduler: MainScheduler
) : ListViewModel<SecretQuestionViewModel.Action>(mainScheduler) {

    enum class Action {
        GET_USER_SECRET
    }

    /**
     * Set to null when the user already has secret questions.
     */
    val loginLiveData = MutableLiveData<String?>()

    /**
     * Reads the cached user and keeps its login in loginLiveData when it has no secret question.
     */
    fun loadUserSecret() {
        val handler = UserLoginHandler(this)
        // The switch to the main thread comes before the handler because MutableLiveData.value may
        // only be set on the main thread.
        subscribeItem(userRepository.getCachedAuthenticatedUser()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { handler(it) }, Action.GET_USER_SECRET)
    }
}
