/*
 * Declares ProfileViewModel in the Koin module it is applied to, built through
 * ProfileViewModelFactory from the current scope and parameters.
 */
package profile

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module as DependencyModule

object ProfileModuleInit : (DependencyModule) -> Unit {
    override fun invoke(module: DependencyModule) {
        module.viewModel { ProfileViewModelFactory(this, it) }
    }
}
