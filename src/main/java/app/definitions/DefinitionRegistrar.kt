package app.definitions

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/** Registers a definition in a module, as Koin's `factory { }` does. */
object DefinitionRegistrar {
    fun registerFactory(definition: BeanDefinition<*>, module: Module) {
        module.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
