/*
 * Registers a Koin module that builds BlockCardViewModel through BlockCardViewModelDefinition for
 * view model injection.
 */
package cardblock

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BlockCardModule {
    @JvmField
    val blockCardModule = module {
        viewModel<BlockCardViewModel>(definition = BlockCardViewModelDefinition)
    }
}
