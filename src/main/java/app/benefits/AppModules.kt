package app.benefits

import org.koin.dsl.module

object AppModules {

    /**
     * Module that registers [EligibilityUseCase] as a singleton.
     */
    val appModule = module {
        // Koin builds the single instance once, on first request, through AccountSyncFactory.
        single(definition = AccountSyncFactory)
    }
}
