/*
 * Koin module registering FavoriteRecipesRepositoryFactory and DeviceStorageApiFactory as
 * singletons not created at startup.
 */
package app.benefits

import org.koin.dsl.module

val serviceModule2 = module {

    single(createdAtStart = false, definition = FavoriteRecipesRepositoryFactory)

    single(createdAtStart = false, definition = DeviceStorageApiFactory)
}
