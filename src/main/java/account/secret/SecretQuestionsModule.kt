package account.secret

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val secretQuestionsModule: Module = module {
	// Registers the view model with no name qualifier.
	viewModel { SecretViewModelFactory(this, it) }
}
