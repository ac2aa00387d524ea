/*
 * Builds a MerchantsViewModel for Koin. It resolves the merchant service, geo repository,
 * referential repository, last-search store and the MAIN_Scheduler-qualified scheduler from the
 * scope, in the constructor's order; the parameters holder is not used.
 */
package app.storelocator

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.benefits.GeoRepository
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository

object MerchantsViewModelFactory : (Scope, ParametersHolder) -> MerchantsViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MerchantsViewModel = MerchantsViewModel(
        scope.get(MerchantService::class),
        scope.get(GeoRepository::class),
        scope.get(ReferentialRepository::class),
        scope.get(LastMerchantSearchStore::class),
        scope.get(Scheduler::class, named("MAIN_Scheduler")))
}
