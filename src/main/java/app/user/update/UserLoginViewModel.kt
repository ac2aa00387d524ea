/*
 * Exposes the authenticated user's login, and whether that user has secret questions, as LiveData.
 * getLogin hands one lookup of the cached user to subscribeItem under the GET_USER_LOGIN tag while
 * no login is set yet. The success callback posts both values.
 */
package app.user.update

import androidx.lifecycle.MutableLiveData
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Scheduler as n_2

class UserLoginViewModel(private val userRepository: UserRepository, mainScheduler: n_2) : ListViewModel<UserLoginViewModel.UserLoginRequest>(mainScheduler) {
    val hasSecretQuestions = MutableLiveData<Boolean>()
    private val login = MutableLiveData<String>()

    fun getLogin(): MutableLiveData<String> {
        if (login.value == null) {
            subscribeItem(userRepository.getCachedAuthenticatedUser().doOnSuccess { user: User ->
                hasSecretQuestions.postValue(user.secretQuestions?.isNotEmpty() == true)
                login.postValue(user.login)
            }, UserLoginRequest.GET_USER_LOGIN)
        }
        return login
    }

    enum class UserLoginRequest {
        GET_USER_LOGIN
    }
}
