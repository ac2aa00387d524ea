/*
 * Koin definition that builds UserLoginViewModel from the scope's UserRepository and the Scheduler
 * qualified MAIN_Scheduler; passed parameters are ignored.
 */
package app.user.update

import app.benefits.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler as n_2

val UserLoginViewModelDefinition: (Scope, ParametersHolder) -> UserLoginViewModel = { it: Scope, _: ParametersHolder ->
    UserLoginViewModel(
            it.get<UserRepository>(),
            it.get<n_2>(named("MAIN_Scheduler"))
    )
}
