/*
 * Registers AccountRepository as a Koin singleton built by AccountRepositoryFactory.
 */
package app.benefits

object AccountModule2 {
    val module = org.koin.dsl.module {
        single(qualifier = null,
            definition = AccountRepositoryFactory)

    }
}
