/*
 * Koin definition that ignores scope and parameters and returns a new StringValueSource with a
 * default field.
 */
package cardblock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringValueSourceFactory : (Scope, ParametersHolder) -> StringValueSource {
    override fun invoke(scope: Scope, param: ParametersHolder): StringValueSource = StringValueSource()
}
