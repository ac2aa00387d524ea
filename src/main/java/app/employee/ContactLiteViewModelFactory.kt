/*
 * Builds a DortaVexUrlViewModel for Koin, taking its first argument from the scope by type alone
 * and its second from the definition qualified as MAIN_Scheduler.
 */
package app.employee

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier

object ContactLiteViewModelFactory : Function2<Scope, ParametersHolder, DortaVexUrlViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DortaVexUrlViewModel {
        return DortaVexUrlViewModel(
            p1.get(),
            p1.get(qualifier = StringQualifier("MAIN_Scheduler")),
        )
    }
}
