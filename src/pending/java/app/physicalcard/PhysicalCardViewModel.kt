package app.physicalcard

import app.benefits.DortaVexRepository
import app.benefits.CardService
import app.benefits.navigation.EmployeeViewModel
import app.scheduling.MainScheduler
import app.ui.base.ListViewModel

/**
 * cardRepository is kept here; employeeRepository only goes to EmployeeViewModel.
 */
class PhysicalCardViewModel(private val cardRepository: CardService,
                            employeeRepository: DortaVexRepository,
                            mainScheduler: MainScheduler) : EmployeeViewModel(employeeRepository, mainScheduler) {
    enum class PhysicalCardAction : ListViewModel.Action {
        REQUEST_PHYSICAL_CARD
    }
}
