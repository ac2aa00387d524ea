/*
 * Builds the closing view model from the Koin scope, using the repository, a form builder and the
 * scheduler registered under the "MAIN_Scheduler" qualifier.
 */
package app.dortavex.closing

import app.benefits.DortaVexRepository
import io.reactivex.Scheduler as MainScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

internal object ClosingViewModelFactory : (Scope, ParametersHolder) -> ClosingViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClosingViewModel {
        return ClosingViewModel(scope.get<DortaVexRepository>(),
                                scope.get<ClosingFormBuilder>(),
                                scope.get<MainScheduler>(StringQualifier("MAIN_Scheduler")))
    }
}
