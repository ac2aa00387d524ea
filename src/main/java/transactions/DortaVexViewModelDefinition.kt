/*
 * Koin factory that builds a TransactionsViewModel from three scope lookups. Two are resolved by
 * type alone and one by the "MAIN_Scheduler" qualifier.
 */
package transactions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DortaVexViewModelDefinition :
    Function2<Scope, ParametersHolder, TransactionsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionsViewModel {
        return TransactionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(
                named("MAIN_Scheduler")
            )
        )
    }
}
