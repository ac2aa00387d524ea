/*
 * View model for creating an amount: it inherits the parent's validation and update flow unchanged
 * and adds one stream of increase or decrease directions, exposed read-only through amountChanges.
 */
package app.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.DortaVexRepository
import io.reactivex.Scheduler as n_2

class DortaVexAmountCreationViewModel(
  employeeRepository: DortaVexRepository,
  validatorBuilder: AmountValidatorBuilder,
  mainScheduler: n_2
) : DortaVexAmountUpdateViewModel(employeeRepository, validatorBuilder, mainScheduler) {

  enum class AmountChangeDirection {
    INCREASE,
    DECREASE
  }

  val mutableAmountChanges : MutableLiveData<AmountChangeDirection> = MutableLiveData()
  val amountChanges : LiveData<AmountChangeDirection> = mutableAmountChanges
}
