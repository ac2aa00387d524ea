/*
 * Koin definition that builds the profile form view model from injected dependencies.
 */
package app.ui.listeners

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

object ProfileUserFormViewModelDefinition {

    /**
     * The scheduler is resolved by the "MAIN_Scheduler" qualifier, and the validator builder is
     * the shared single.
     */
    val definition: Definition<ProfileUserFormViewModel> = {
        ProfileUserFormViewModel(
            userRepository = get(),
            formValidatorBuilder = get(),
            mainScheduler = get(named("MAIN_Scheduler"))
        )
    }
}
