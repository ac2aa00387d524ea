/*
 * Builds a BaseMerchantsViewModel for Koin by resolving its merchant service, referential
 * repository, last-search store and the scheduler registered under the MAIN_Scheduler qualifier
 * from the given scope; the parameters holder is not used.
 */
package app.storelocator

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository

object BaseMerchantsViewModelFactory : (Scope, ParametersHolder) -> BaseMerchantsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BaseMerchantsViewModel {
        return BaseMerchantsViewModel(
            scope.get(MerchantService::class),
            scope.get(ReferentialRepository::class),
            scope.get(LastMerchantSearchStore::class),
            scope.get(Scheduler::class, named("MAIN_Scheduler"))
        )
    }
}
