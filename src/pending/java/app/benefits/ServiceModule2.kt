package app.benefits

import dsl.module

val serviceModule = module {

    // Both definitions are built on first request, then shared as single instances.
    single(createdAtStart = false, definition = FavoriteRecipesRepositoryFactory)

    single(createdAtStart = false, definition = DeviceStorageApiFactory)
}
