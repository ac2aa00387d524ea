/*
 * Builds a MerchantService from the Koin scope with the merchant API and the scheduler qualified
 * IO_Scheduler; the parameters holder is ignored.
 */
package app.benefits

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ExchangeServiceFactory : (Scope, ParametersHolder) -> MerchantService {

	override fun invoke(p1: Scope, p2: ParametersHolder): MerchantService = MerchantService(
		merchantAPI = p1.get(),
		ioScheduler = p1.get(named("IO_Scheduler"))
	)
}
