/*
 * Holds one Module built from CguModuleConfig, exposed as a static field.
 */
package ui.cgu

import app.builders.ModuleBuilder
import app.modules.Module

object CguKoinModule {

	@JvmField
	val module: Module = ModuleBuilder.module(CguModuleConfig)
}
