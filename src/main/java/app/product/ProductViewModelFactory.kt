/*
 * Builds a ProductViewModel from the scope's AccountRepository, CardService and MAIN_Scheduler
 * scheduler, ignoring the passed parameters.
 */
package app.product

import app.benefits.AccountRepository
import app.benefits.CardService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object ProductViewModelFactory : (Scope, ParametersHolder) -> ProductViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ProductViewModel(
            scope.get<AccountRepository>(),
            scope.get<CardService>(),
            scope.get<n_2>(named("MAIN_Scheduler"))
        )
}
