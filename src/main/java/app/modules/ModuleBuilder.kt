package app.modules

import org.koin.core.module.Module

/** Builds a Koin module from a function that registers its definitions. */
object ModuleBuilder {
    fun build(definitions: (Module) -> Unit): Module = Module().also(definitions)
}
