/*
 * Builds a TransactionRepository for Koin from the scope's user repository, DAO, transactions API
 * and the scheduler named IO_Scheduler.
 */
package app.benefits

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import api.TransactionsApi

object EquipmentFactory : Function2<Scope, ParametersHolder, TransactionRepository> {
    /**
     * Two types share this name, and the second argument is the app.benefits.dao one.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        TransactionRepository(
            scope.get<UserRepository>(),
            scope.get<app.benefits.dao.TransactionRepository>(),
            scope.get<TransactionsApi>(),
            scope.get<Scheduler>(named("IO_Scheduler"))
        )
}
