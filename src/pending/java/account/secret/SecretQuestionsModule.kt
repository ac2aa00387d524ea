package account.secret

import app.di.BeanDefinition
import app.di.Converters
import app.di.Definitions
import app.di.Module
import app.values.Qualifiers

internal val secretQuestionsModule: Module = Converters.module { module ->
	val definition = SecretViewModelFactory
	val scopeQualifier = Qualifiers.main
	// Registers the view model under the main scope qualifier, with no name qualifier.
	Definitions.registerFactory(BeanDefinition(scopeQualifier, SecretQuestionViewModel::class, null, definition, 2), module)
}
