/*
 * Koin factory that returns the stored context as an Application and ignores the scope and
 * parameters.
 */
package app.startup

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApplicationProvider(private val context : Context) : (Scope, ParametersHolder) -> Application {

	override fun invoke(scope: Scope, parametersHolder: ParametersHolder) : Application {
		// Throws ClassCastException if the context is not an Application.
		return context as Application
	}
}
