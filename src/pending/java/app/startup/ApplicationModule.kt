/*
 * Registers the application as a bean in a module. It wraps the application in a definition under
 * the main qualifier, with ApplicationProvider as its factory. It then binds that same definition
 * to Context and Application, so a lookup by either type resolves to it.
 */
package app.startup

import android.app.Application
import android.content.Context
import app.di.BeanDefinition
import app.di.Definitions
import app.di.Module
import app.di.ViewFinder
import app.values.Qualifiers
import fr.telrador.jaltebex.app.BimpliApplication
import kotlin.reflect.KClass

internal class ApplicationModule(application: BimpliApplication) : (Module) -> Unit {

    private val context: Context = application

    override fun invoke(module: Module) {
        val subscriber = Definitions.createSubscriber(BeanDefinition(Qualifiers.main, Application::class, null, ApplicationProvider(context), 1), module)
        // The definition is added to the module's list only for modules created at start.
        if (module.createdAtStart) {
            module.definitions.add(subscriber)
        }
        // Also bind the definition to Context and Application
        val classes = arrayOf<KClass<*>>(Context::class, Application::class)
        // Appends rather than replaces, so any secondary types already present are kept.
        val concat = subscriber.beanDefinition.secondaryTypes + classes
        subscriber.beanDefinition.secondaryTypes = concat

        val length = classes.size
        var j = 0
        while (j < length) {
            val clazz = classes[j]
            // Adds one mapping key for each class, built from that class plus the definition's
            // qualifier and scope qualifier.
            module.mapping(ViewFinder.indexKey(clazz, subscriber.beanDefinition.qualifier, subscriber.beanDefinition.scopeQualifier), subscriber, true)
            ++j
        }
    }
}
