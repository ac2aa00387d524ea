/*
 * Koin module that registers the search API and SearchHelper as singletons, each built by its
 * factory object with this scope and the definition parameters.
 */
package app.benefits

import app.search.CseSearchApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing [CseSearchApi] and [SearchHelper].
 */
object ProfileModule {
    val module: Module =
        module {
            single<CseSearchApi> { SearchClientFactory.invoke(this, it) }
            single<SearchHelper> { SearchHelperFactory.invoke(this, it) }
        }
}
