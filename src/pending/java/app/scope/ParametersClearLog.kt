/*
 * Supplies a fixed log message for clearing the parameter stack when invoked.
 */
package app.scope

import kotlin.jvm.internal.Lambda

object ParametersClearLog : Lambda<String>(0), () -> String {
	override fun invoke() = "| clear parameter stack"
}
