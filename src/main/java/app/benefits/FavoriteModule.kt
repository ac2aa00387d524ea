/*
 * Koin module registering RecipeRepositoryFactory as a singleton that is not created at startup.
 */
package app.benefits

import org.koin.dsl.module

val favoriteModule = module {

    single(createdAtStart = false, definition = RecipeRepositoryFactory)
}
