/*
 * Registers AmountValidatorBuilder as a Koin factory, so each lookup gets a new instance.
 */
package app.employee

import org.koin.core.module.Module

object DortaVexAmountValidatorModuleDefinition : (Module) -> Unit {
  override operator fun invoke(module: Module) {
    module.factory<AmountValidatorBuilder>(definition = AmountValidatorBuilderFactory)
  }
}
