/*
 * Koin factory that builds a GoogleWalletViewModel from the scope, using a CardService, a
 * DortaVexRepository and the Scheduler qualified "MAIN_Scheduler". The parameters holder is not
 * used.
 */
package app.cards

import app.benefits.DortaVexRepository
import app.benefits.CardService
import app.benefits.observers.GoogleWalletViewModel
import io.reactivex.Scheduler
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object HomeViewModelFactory: Lambda<GoogleWalletViewModel>(2), (Scope, ParametersHolder) -> GoogleWalletViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): GoogleWalletViewModel {
		// The employee repository is resolved before the card repository
		val employeeRepository: DortaVexRepository = scope.get(null, DortaVexRepository::class, null)
		val cardRepository: CardService = scope.get(null, CardService::class, null)
		// Arguments are passed in constructor order, card repository first, whatever order they
		// were resolved in.
		return GoogleWalletViewModel(
			cardRepository,
			employeeRepository,
			scope.get(null, Scheduler::class, StringQualifier("MAIN_Scheduler"))
		)
	}
}
