/*
 * Builds a DortaVexAmountUpdateViewModel for Koin: its first two arguments are resolved from the
 * scope by their types, the third from the definition qualified as MAIN_Scheduler.
 */
package app.employee

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier

object ContactViewModelFactory : Function2<Scope, ParametersHolder, DortaVexAmountUpdateViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DortaVexAmountUpdateViewModel {
        return DortaVexAmountUpdateViewModel(
            p1.get(),
            p1.get(),
            p1.get(qualifier = StringQualifier("MAIN_Scheduler")),
        )
    }
}
