/*
 * Builds a CguRepository from the Koin scope, taking the cgu API, the user repository and the
 * scheduler qualified IO_Scheduler; the parameters holder is ignored.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AccountServiceFactory : (Scope, ParametersHolder) -> CguRepository {

	override fun invoke(p1: Scope, p2: ParametersHolder): CguRepository = CguRepository(
		cguAPI = p1.get(),
		userRepository = p1.get(),
		ioScheduler = p1.get(named("IO_Scheduler"))
	)
}
