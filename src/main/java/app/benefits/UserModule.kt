/*
 * Koin module registering UserRepositoryFactory as a singleton not created at startup.
 */
package app.benefits

import org.koin.dsl.module

val userModule = module {

    single(createdAtStart = false, definition = UserRepositoryFactory)
}
