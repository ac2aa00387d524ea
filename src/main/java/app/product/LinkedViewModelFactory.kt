/*
 * Builds a TransactionsViewModel from the scope's TransactionRepository and MAIN_Scheduler
 * scheduler; the passed parameters are ignored.
 */
package app.product

import app.benefits.TransactionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

object LinkedViewModelFactory : (Scope, ParametersHolder) -> TransactionsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        TransactionsViewModel(
                scope.get<TransactionRepository>(),
                scope.get<n_2>(named("MAIN_Scheduler"))
        )
}
