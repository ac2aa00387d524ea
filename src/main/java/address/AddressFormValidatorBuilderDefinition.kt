/*
 * Koin definition that ignores scope and parameters and builds an AddressFormValidatorBuilder with
 * all its default field arguments.
 */
package address

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressFormValidatorBuilderDefinition : Function2<Scope, ParametersHolder, AddressFormValidatorBuilder> {
   override operator fun invoke(
      scope: Scope,
      parameters: ParametersHolder
   ): AddressFormValidatorBuilder {
      return AddressFormValidatorBuilder()
   }
}
