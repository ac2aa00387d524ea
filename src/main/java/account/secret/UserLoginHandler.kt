package account.secret

import fr.telrador.benefits.common.model.open.User

internal class UserLoginHandler(private val viewModel: SecretQuestionViewModel) : (User) -> Unit {

	// Publishes the login only when the user has no secret questions yet
	override operator fun invoke(value: User) {
		viewModel.loginLiveData.value = value.takeIf {
			// A null list counts as empty, because null != false is true.
			it.secretQuestions?.isEmpty() != false
		}?.login
	}
}
