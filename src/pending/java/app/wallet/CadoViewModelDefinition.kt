package app.wallet

import app.benefits.CadoWalletRepository
import io.reactivex.Scheduler as n_2

object CadoViewModelDefinition : Function2<dk.h_2, ak.a_2, CadoViewModel> {

    override fun invoke(
        scope: dk.h_2,
        parameters: ak.a_2
    ): CadoViewModel {
        val repository = scope.a(null, CadoWalletRepository::class, null) as CadoWalletRepository
        // The scheduler is resolved by the "MAIN_Scheduler" qualifier, not by its type alone.
        val mainScheduler = scope.a(null, n_2::class, bk.b_2("MAIN_Scheduler")) as n_2
        return CadoViewModel(repository, mainScheduler)
    }
}
