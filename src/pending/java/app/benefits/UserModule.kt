package app.benefits

import dsl.module

val userModule = module {

    // createdAtStart = false: built on first request, then one instance is shared.
    single(createdAtStart = false, definition = UserRepositoryFactory)
}
