package app.storelocator

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A koin module that declares the viewmodel
 */
object MerchantsModule {
    @JvmField
    val merchantsModule = module {
        // Building the viewmodel is left to MerchantsViewModelFactory.
        viewModel<MerchantsViewModel>(definition = MerchantsViewModelFactory)
    }
}
