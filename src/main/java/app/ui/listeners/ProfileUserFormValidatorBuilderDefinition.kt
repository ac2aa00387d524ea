/*
 * Koin definition that builds a new ProfileUserFormValidatorBuilder.
 */
package app.ui.listeners

import org.koin.core.definition.Definition

object ProfileUserFormValidatorBuilderDefinition {

    /**
     * It runs whenever Koin needs an instance; validatorModule registers it as single, so only one
     * instance is made.
     */
    val definition: Definition<ProfileUserFormValidatorBuilder> = {
        ProfileUserFormValidatorBuilder()
    }
}
