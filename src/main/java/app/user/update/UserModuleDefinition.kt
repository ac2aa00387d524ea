/*
 * Module declaration that registers UserLoginViewModel as a Koin view model.
 */
package app.user.update

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val UserModuleDefinition: (Module) -> Unit = {
    with(it) {
        viewModel(definition = UserLoginViewModelDefinition)
    }
}
