package app.benefits.cgu

import app.benefits.CguRepository
import io.reactivex.Scheduler as MainScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for CGU view model in order to be DI compatible.
 */
object CguViewModelFactory : (Scope, ParametersHolder) -> CguViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): CguViewModel {
        return CguViewModel(
            cguRepository = scope.get(),
            mainScheduler = scope.get(named("MAIN_Scheduler"))
        )
    }
}
