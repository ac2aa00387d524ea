/*
 * Registers a Koin singleton built by RepositoryFactory.
 */
package app.benefits

object BankDetailsModule {
    val module = org.koin.dsl.module {
        single(qualifier = null,
            definition = RepositoryFactory)

    }
}
