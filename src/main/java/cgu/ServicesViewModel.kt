package cgu

import androidx.lifecycle.MutableLiveData
import app.benefits.CguPlanMapper
import app.benefits.UserRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.telrador.TelradorCguValidation
import io.reactivex.Scheduler

/**
 * The CGU that the signed-in user has accepted: loadCguValidation reads the user's CGU validations
 * and keeps in servicesLiveData those that need no new acceptance.
 */
class ServicesViewModel(
    val userRepository: UserRepository,
    mainScheduler: Scheduler
) : ListViewModel<ServicesViewModel.ServicesAction>(mainScheduler) {

    enum class ServicesAction { GET_CGU_VALIDATION }

    val servicesLiveData = MutableLiveData<List<TelradorCguValidation>>()

    /** The user's plans whose terms are to be accepted again. */
    val cguToUpdate = MutableLiveData<List<UserRepository.UserPlan>>()

    fun loadCguValidation() {
        subscribeItem(userRepository.getCachedAuthenticatedUser()
            .flatMap { userRepository.userApi.getCguValidations(it.id) }
            .subscribeOn(userRepository.ioScheduler)
            .doOnSuccess { validations ->
                servicesLiveData.postValue(validations.items.filterNot { it.toBeReaccepted })
                CguPlanMapper(validations).takeIf { it.isNotEmpty() }?.let(cguToUpdate::postValue)
            },
            ServicesAction.GET_CGU_VALIDATION)
    }
}
