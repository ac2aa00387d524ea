package app.storelocator

import io.reactivex.Scheduler
import app.benefits.GeoRepository
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository

/**
 * Same lookups as BaseMerchantsViewModelFactory, plus GeoRepository. The scheduler comes from the
 * "MAIN_Scheduler" qualifier, and parameters is never read.
 */
object MerchantsViewModelFactory : (dk.h_2, ak.a_2) -> MerchantsViewModel {
    override fun invoke(
        scope: dk.h_2,
        parameters: ak.a_2
    ): MerchantsViewModel = MerchantsViewModel(
        scope.a(null, MerchantService::class, null),
        scope.a(null, GeoRepository::class, null),
        scope.a(null, ReferentialRepository::class, null),
        scope.a(null, LastMerchantSearchStore::class, null),
        scope.a(null, Scheduler::class, bk.b_2("MAIN_Scheduler")))
}
