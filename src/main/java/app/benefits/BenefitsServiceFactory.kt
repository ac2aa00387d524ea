/*
 * Builds an AssociationRepository by resolving the user repository, the account repository, the
 * charity API and the scheduler qualified IO_Scheduler from the Koin scope; the parameters holder
 * goes unused.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object BenefitsServiceFactory : (Scope, ParametersHolder) -> AssociationRepository {

	override fun invoke(p1: Scope, p2: ParametersHolder): AssociationRepository {
		return AssociationRepository(
			userRepository = p1.get(),
			accountRepository = p1.get(),
			charityAPI = p1.get(),
			ioScheduler = p1.get(named("IO_Scheduler"))
		)
	}
}
