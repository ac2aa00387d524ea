package ui.security

import app.benefits.EmployeeRepository
import app.benefits.CardService
import app.benefits.navigation.EmployeeViewModel
import app.ui.base.ListViewModel
import app.scheduling.MainScheduler

/**
 * employeeRepository goes only to EmployeeViewModel and is not kept as a field here.
 */
class ReissuePinCodeViewModel(
  employeeRepository: EmployeeRepository,
  private val cardRepository: CardService,
  private val formValidatorBuilder: PinCodeValidator,
  mainScheduler: MainScheduler

) : EmployeeViewModel(employeeRepository, mainScheduler) {

  enum class ReissuePinCodeEvent : ListViewModel.Action {
    REISSUE_PIN_CODE
  }
}
