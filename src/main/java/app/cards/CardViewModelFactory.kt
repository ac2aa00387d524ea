/*
 * Koin factory that builds a CardViewModel from the scope in constructor order: unqualified
 * CardService and DortaVexRepository, then the Scheduler qualified "MAIN_Scheduler". The
 * parameters holder is not used.
 */
package app.cards

import app.benefits.DortaVexRepository
import app.benefits.CardService
import io.reactivex.Scheduler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object CardViewModelFactory: Lambda<CardViewModel>(2), (Scope, ParametersHolder) -> CardViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): CardViewModel =
        CardViewModel(
            scope.get(null, CardService::class, null),
            scope.get(null, DortaVexRepository::class, null),
			scope.get(null, Scheduler::class, StringQualifier("MAIN_Scheduler"))
        )
}
