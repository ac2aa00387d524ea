/*
 * Supplies a fixed log message for removing parameters from the stack when invoked.
 */
package app.scope

import kotlin.jvm.internal.Lambda

object ParametersPopLog : Lambda<String>(0), () -> String {
	override fun invoke() = "| remove parameters from stack"
}
