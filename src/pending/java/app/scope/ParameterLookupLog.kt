/*
 * Builds the injected-parameters lookup log line only when invoked. The type is shown by its full
 * class name, and a null qualifier prints as q:'null'.
 */
package app.scope

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class ParameterLookupLog(
	private val clazz: KClass<*>,
	private val qualifier: Qualifier?
) : Lambda<String>(0), () -> String {
	override fun invoke() = "- lookup? t:'${clazz.getFullName()}' - q:'$qualifier' look in injected parameters"
}
