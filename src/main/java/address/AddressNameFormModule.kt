/*
 * Registers AddressNameFormValidatorBuilderDefinition with Koin, so one instance is shared per
 * container.
 */
package address

import org.koin.core.module.Module
import org.koin.dsl.module

object AddressNameFormModule {
   val module: Module = module {
      single(definition = AddressNameFormValidatorBuilderDefinition)
   }
}
