/*
 * Defers a scope's resolveInstance call for a class and qualifier until invoked, passing the
 * stored parameters factory along.
 */
package app.scope

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class InstanceResolver(
	private val factory: () -> ParametersHolder,
	private val clazz: KClass<*>,
	private val qualifier: Qualifier?,
	private val handler: Scope
) : Lambda<Any?>(0), () -> Any? {
	override fun invoke(): Any? = handler.resolveInstance(factory, clazz, qualifier)
}
