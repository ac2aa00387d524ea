/*
 * Registers AddressViewModelDefinition through Koin's viewModel DSL, so instances follow Android
 * ViewModel lifecycles.
 */
package address

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AddressViewModelModule {
   val module: Module = module {
      viewModel(definition = AddressViewModelDefinition)
   }
}
