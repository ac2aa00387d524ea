package account.secret

import app.benefits.UserRepository
import app.scheduler.MainScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.values.StringValue

internal object SecretViewModelFactory : (Scope, ParametersHolder) -> SecretQuestionViewModel {

	/**
	 * Builds a new view model on every call.
	 */
	override fun invoke(scope: Scope, parametersHolder: ParametersHolder) : SecretQuestionViewModel {
		return SecretQuestionViewModel(
			userRepository = scope.get(null, UserRepository::class, null) as UserRepository,
			mainScheduler = scope.get(null, MainScheduler::class, StringValue("MAIN_Scheduler")) as MainScheduler
		)
	}
}
