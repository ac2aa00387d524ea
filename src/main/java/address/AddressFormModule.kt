/*
 * Registers AddressFormValidatorBuilderDefinition with Koin as one shared instance per container.
 */
package address

import org.koin.core.module.Module
import org.koin.dsl.module

object AddressFormModule {
   val module: Module = module {
      single(definition = AddressFormValidatorBuilderDefinition)
   }
}
