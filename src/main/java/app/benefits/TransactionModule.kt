package app.benefits

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing [OpinionTriggerRepository].
 */
object TransactionModule {
    val module: Module =
        module {
            // Single instance. Creation is delegated to TelradorRepositoryFactory with this scope
            // and the definition parameters.
            single<OpinionTriggerRepository> {
                TelradorRepositoryFactory.invoke(
                    this,
                    it,
                )
            }
        }
}
