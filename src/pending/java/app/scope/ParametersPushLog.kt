/*
 * Builds the parameter push log line when invoked, using the holder's toString.
 */
package app.scope

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

class ParametersPushLog(private val parameters: ParametersHolder) : Lambda<String>(0), () -> String {
	override fun invoke() = "| put parameters on stack $parameters "
}
