package app.benefits.cgu

import androidx.lifecycle.MutableLiveData
import app.benefits.CguRepository
import io.reactivex.Scheduler as MainScheduler
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.CguType

/**
 * View model for CGU approve.
 */
class CguViewModel(
    val cguRepository: CguRepository,
    private val mainScheduler: MainScheduler
) : ListViewModel<CguViewModel.CguLoadAction>(mainScheduler) {

    /**
     * Load action type for CGU API.
     */
    enum class CguLoadAction {
        /**
         * Action for get CGU content.
         */
        GET
    }

    /**
     * Currently selected value.
     */
    val selectedValue: MutableLiveData<String?> = MutableLiveData()

    /** The app's terms of use as HTML. */
    val cguMessage = MutableLiveData<String>()

    /** Reads the employee's terms of this type. */
    fun loadTermsOfUse(type: CguType, action: CguLoadAction) {
        subscribeItem(cguRepository.getEmployeeCgu(type.name).observeOn(mainScheduler).doOnSuccess { cguMessage.value = it }, action)
    }
}
