package app.employee

import app.parameters.ParametersHolder
import org.koin.core.scope.Scope
import app.values.StringValue

/**
 * Arguments are positional; only the second is looked up by the MAIN_Scheduler qualifier.
 */
object ContactLiteViewModelFactory : Function2<Scope, ParametersHolder, DortaVexUrlViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DortaVexUrlViewModel {
        return DortaVexUrlViewModel(
            p1.get(),
            p1.get(qualifier = StringValue("MAIN_Scheduler")),
        )
    }
}
