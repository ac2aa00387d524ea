/*
 * Koin definition that builds a TransactionSearchViewModel from one dependency resolved by type,
 * ignoring the passed parameters.
 */
package transactions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.transactions.TransactionSearchViewModel

val RepositoryViewModelDefinition: Function2<Scope, ParametersHolder, TransactionSearchViewModel> =
    { scope: Scope, _: ParametersHolder -> TransactionSearchViewModel(scope.get()) }
