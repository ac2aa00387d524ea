/*
 * Builds a CardViewModel for Koin: its two repositories are resolved from the scope by type, and
 * the scheduler from the definition qualified as MAIN_Scheduler.
 */
package cardmanagement

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier as StringValue

object CardViewModelFactory : Function2<Scope, ParametersHolder, CardViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardViewModel {
        return CardViewModel(
            p1.get(),
            p1.get(),
            p1.get(StringValue("MAIN_Scheduler")),
        )
    }
}
