/*
 * Builds SecretQuestionViewModel from the Koin scope, taking the user repository and the scheduler
 * registered under the MAIN_Scheduler name.
 */
package account.secret

import app.benefits.UserRepository
import io.reactivex.Scheduler as MainScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

internal object SecretViewModelFactory : (Scope, ParametersHolder) -> SecretQuestionViewModel {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder) : SecretQuestionViewModel {
		// Koin's get throws if either dependency is not registered.
		return SecretQuestionViewModel(
			userRepository = scope.get<UserRepository>(),
			mainScheduler = scope.get<MainScheduler>(named("MAIN_Scheduler"))
		)
	}
}
