package app.benefits.cgu

import androidx.lifecycle.MutableLiveData
import app.benefits.CguRepository
import app.scope.MainScheduler
import app.ui.base.ListViewModel

/**
 * View model for CGU approve.
 */
class CguViewModel(
    private val cguRepository: CguRepository,
    mainScheduler: MainScheduler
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
}
