/*
 * Registers QuadaTiaViewModel with Koin, built by QuadaTiaViewModelFactory from the scope and
 * parameters.
 */
package quadatia

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val QuadaTiaModule = module {

    viewModel<QuadaTiaViewModel> { QuadaTiaViewModelFactory.invoke(this, it) }

}
