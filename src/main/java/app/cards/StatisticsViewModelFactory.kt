/*
 * Koin factory that builds app.listeners2.CardsViewModel from four scope lookups in constructor
 * order: CardService, UserRepository, CadoWalletRepository and the Scheduler qualified
 * "MAIN_Scheduler". Only the scheduler lookup uses a qualifier, and the parameters holder is
 * ignored.
 */
package app.cards

import app.benefits.CadoWalletRepository
import app.benefits.CardService
import app.benefits.UserRepository
import io.reactivex.Scheduler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object StatisticsViewModelFactory: Lambda<app.listeners2.CardsViewModel>(2), (Scope, ParametersHolder) -> app.listeners2.CardsViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): app.listeners2.CardsViewModel =
        app.listeners2.CardsViewModel(
            scope.get(null, CardService::class, null),
            scope.get(null, UserRepository::class, null),
			scope.get(null, CadoWalletRepository::class, null),
			scope.get(null, Scheduler::class, StringQualifier("MAIN_Scheduler"))
        )
}
