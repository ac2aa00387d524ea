/*
 * Koin definition that takes the repository, the validator builder and the
 * MAIN_Scheduler-qualified scheduler from the scope, then builds the creation view model, ignoring
 * the parameters.
 */
package app.employee

import app.benefits.DortaVexRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object DortaVexAmountCreationViewModelFactory : (Scope, ParametersHolder) -> DortaVexAmountCreationViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder
  ): DortaVexAmountCreationViewModel {
    val employeeRepository = scope.get<DortaVexRepository>()
    val validatorBuilder = scope.get<AmountValidatorBuilder>()
    // Resolution fails unless a scheduler is bound under exactly this qualifier string.
    val mainScheduler = scope.get<n_2>(StringQualifier("MAIN_Scheduler"))
    return DortaVexAmountCreationViewModel(employeeRepository, validatorBuilder, mainScheduler)
  }

}
