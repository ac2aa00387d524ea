/*
 * Koin definition that builds a fresh AmountValidatorBuilder with its default field, ignoring
 * scope and parameters.
 */
package app.employee

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AmountValidatorBuilderFactory: (Scope, ParametersHolder) -> AmountValidatorBuilder {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AmountValidatorBuilder {
    return AmountValidatorBuilder()
  }
}
