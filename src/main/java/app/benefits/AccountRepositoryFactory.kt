/*
 * Builds an AccountRepository for Koin, taking each dependency from the scope and the scheduler
 * registered under the IO_Scheduler name.
 */
package app.benefits

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import api.HolderAccountsService

object AccountRepositoryFactory : Function2<Scope, ParametersHolder, AccountRepository> {
    /**
     * Arguments are positional, so their order must match the AccountRepository constructor: user,
     * DortaVex, account store, holder accounts service, scheduler.
     */
    override fun invoke (scope: Scope, params: ParametersHolder) = AccountRepository(
        scope.get<UserRepository>(),
        scope.get<DortaVexRepository>(),
        scope.get<app.benefits.dao.AccountStore>(),
        scope.get<HolderAccountsService>(),
        scope.get<Scheduler>(named("IO_Scheduler"))


    )

}
