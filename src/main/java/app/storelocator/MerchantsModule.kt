/*
 * Registers BaseMerchantsViewModel with Koin, built by BaseMerchantsViewModelFactory.
 */
package app.storelocator

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule

val module: Module = koinModule {
    viewModel<BaseMerchantsViewModel>(definition = BaseMerchantsViewModelFactory)
}
