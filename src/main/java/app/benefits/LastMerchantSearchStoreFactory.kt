/*
 * Koin definition that builds the LastMerchantSearchStore from the scope's DAO and the scheduler
 * registered under "IO_Scheduler"; merchantModule uses it.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object LastMerchantSearchStoreFactory : (Scope, ParametersHolder) -> LastMerchantSearchStore {

    override fun invoke(scope: Scope, parameter: ParametersHolder): LastMerchantSearchStore =
        LastMerchantSearchStore(
            scope.get(),
            scope.get(named("IO_Scheduler"))
        )
}
