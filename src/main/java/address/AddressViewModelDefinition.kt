/*
 * Koin definition for AddressViewModel that ignores its parameters and resolves the repository,
 * both form validator builders and the Scheduler qualified as MAIN_Scheduler from the scope;
 * resolution fails if any of them is unregistered.
 */
package address

import app.benefits.ReferentialRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object AddressViewModelDefinition : Function2<Scope, ParametersHolder, AddressViewModel> {
   override operator fun invoke(
      scope: Scope,
      parameters: ParametersHolder
   ): AddressViewModel {
      return AddressViewModel(scope.get<ReferentialRepository>(), scope.get<AddressFormValidatorBuilder>(), scope.get<AddressNameFormValidatorBuilder>(), scope.get<n_2>(named("MAIN_Scheduler")))
   }
}
