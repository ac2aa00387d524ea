package app.storelocator

import io.reactivex.Scheduler
import app.benefits.LastMerchantSearchStore
import app.benefits.MerchantService
import app.benefits.ReferentialRepository

/**
 * Each dependency is looked up by class from scope. The scheduler is also looked up by the
 * "MAIN_Scheduler" qualifier. parameters is never read.
 */
object BaseMerchantsViewModelFactory : (dk.h_2, ak.a_2) -> BaseMerchantsViewModel {
    override fun invoke(
        scope: dk.h_2,
        parameters: ak.a_2
    ): BaseMerchantsViewModel {
        return BaseMerchantsViewModel(
            scope.a(null, MerchantService::class, null),
            scope.a(null, ReferentialRepository::class, null),
            scope.a(null, LastMerchantSearchStore::class, null),
            scope.a(null, Scheduler::class, bk.b_2("MAIN_Scheduler"))
        )
    }
}
