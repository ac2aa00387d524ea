/*
 * Koin definition that ignores its scope and parameters and returns a new ClosingFormBuilder with
 * default fields.
 */
package app.dortavex.closing

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormBuilderFactory : (Scope, ParametersHolder) -> ClosingFormBuilder {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClosingFormBuilder {
        return ClosingFormBuilder()
    }
}
