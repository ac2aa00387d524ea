/*
 * Koin factory for CadoViewModel. It resolves the CadoWalletRepository and the named main
 * scheduler from the scope and does not read the injection parameters.
 */
package app.wallet

import app.benefits.CadoWalletRepository
import io.reactivex.Scheduler as n_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CadoViewModelDefinition : Function2<Scope, ParametersHolder, CadoViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CadoViewModel {
        val repository = scope.get<CadoWalletRepository>()
        // The qualifier must match the name the scheduler was registered under, or Koin fails to
        // resolve it.
        val mainScheduler = scope.get<n_2>(named("MAIN_Scheduler"))
        return CadoViewModel(repository, mainScheduler)
    }
}
