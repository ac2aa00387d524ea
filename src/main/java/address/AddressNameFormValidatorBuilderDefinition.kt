/*
 * Koin definition that ignores its scope and parameters and builds an
 * AddressNameFormValidatorBuilder with its default input field.
 */
package address

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressNameFormValidatorBuilderDefinition : Function2<Scope, ParametersHolder, AddressNameFormValidatorBuilder> {
   override operator fun invoke(
      scope: Scope,
      parameters: ParametersHolder
   ): AddressNameFormValidatorBuilder {
      return AddressNameFormValidatorBuilder()
   }
}
