/*
 * When invoked with a module, adds a single factory entry under the root qualifier that builds
 * CguViewModel through CguViewModelDefinition.
 */
package ui.cgu

import app.definitions.BeanDefinition
import app.modules.Module
import app.qualifiers.Qualifiers
import app.registration.DefinitionRegistry

/**
 * Registers the [CguViewModel] definition in a [Module]
 */
internal object CguModuleConfig : (Module) -> Unit {
	override fun invoke(module: Module) {
		// CguViewModel
		val definition = CguViewModelDefinition
		val rootQualifier = Qualifiers.rootQualifier
		DefinitionRegistry.addFactory(BeanDefinition(rootQualifier, CguViewModel::class, null, definition, 2), module)
	}
}
