/*
 * Koin factory that builds a TransactionsViewModel2 from a repository resolved by type and the
 * Scheduler registered under the "MAIN_Scheduler" qualifier.
 */
package transactions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransactionsViewModelDefinition :
    Function2<Scope, ParametersHolder, TransactionsViewModel2> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionsViewModel2 {
        return TransactionsViewModel2(
            scope.get(),
            scope.get(
                named("MAIN_Scheduler")
            )
        )
    }
}
