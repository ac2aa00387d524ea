/*
 * Loads the cached authenticated user and publishes it through a LiveData. The load is tagged
 * UserIdLoadType.GET_USER_ID for the inherited subscribeItem.
 */
package lambda

import androidx.lifecycle.MutableLiveData as v_2
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.User
import io.reactivex.Scheduler as n_2

class UserIdViewModel(
    val userRepository: UserRepository,
    mainScheduler: n_2
) : ListViewModel<UserIdViewModel.UserIdLoadType>(mainScheduler) {

    private val mutableUser = v_2<User?>()
    val user: v_2<User?> = mutableUser

    fun loadUserId() {
        // postValue is used because it can be called from any thread. The map step is kept only
        // for this side effect and yields Unit.
        userRepository
            .getCachedAuthenticatedUser()
            .map { mutableUser.postValue(it) }
            .subscribeItem(UserIdLoadType.GET_USER_ID)
    }

    enum class UserIdLoadType {
        GET_USER_ID
    }
}
