/*
 * Builds a CguViewModel from a Koin scope and ignores the passed parameters. The repository is
 * resolved by type alone.
 */
package ui.cgu

import app.benefits.CguRepository
import app.parameters.ParametersHolder
import app.scheduling.MainScheduler
import org.koin.core.scope.Scope
import app.values.StringValue

internal object CguViewModelDefinition : (Scope, ParametersHolder) -> CguViewModel {
	override fun invoke(scope: Scope, parameters: ParametersHolder): CguViewModel {
		val cguRepository = scope.get(null, CguRepository::class, null) as CguRepository
		// The scheduler is resolved by type plus this named qualifier, so it must be registered
		// under exactly that name.
		val mainScheduler = scope.get(null, MainScheduler::class, StringValue("MAIN_Scheduler")) as MainScheduler
		return CguViewModel(
			cguRepository = cguRepository,
			mainScheduler = mainScheduler
		)
	}
}
