package account.secret

import androidx.lifecycle.MutableLiveData
import app.benefits.UserRepository
import io.reactivex.Scheduler as MainScheduler
import app.ui.base.ListViewModel

internal class SecretQuestionViewModel(
    private val userRepository: UserRepository,
    mainScheduler: MainScheduler
) : ListViewModel<SecretQuestionViewModel.Action>(mainScheduler) {

    enum class Action {
        GET_USER_SECRET
    }

    /**
     * Holds the login, or null when the user already has secret questions.
     */
    val loginLiveData = MutableLiveData<String?>()
}
