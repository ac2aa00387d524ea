package app.dortavex.closing

import app.benefits.DortaVexRepository
import app.benefits.navigation.EmployeeViewModel
import app.livedata.SingleLiveEvent
import app.scheduling.MainScheduler
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.open.CloseDortaVexResult

class ClosingViewModel(private val employeeRepository: DortaVexRepository,
                       private val formValidatorBuilder: ClosingFormBuilder,
                       mainScheduler: MainScheduler) : EmployeeViewModel(employeeRepository, mainScheduler) {

    /**
     * Public so CloseResultObserver can post to it; closeResult is the same object, not a
     * read-only view.
     */
    val _closeResult = SingleLiveEvent<CloseDortaVexResult>()
    val closeResult = _closeResult

    /**
     * The only action this screen dispatches.
     */
    enum class ClosingAction : ListViewModel.Action {
        CLOSE
    }


}
