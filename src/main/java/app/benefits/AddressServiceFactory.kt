/*
 * Koin factory function that builds AddressUpdateService from the scope's user repository, its
 * voucher API and the scheduler registered under the IO_Scheduler name. The definition parameters
 * are ignored.
 */
package app.benefits

import io.reactivex.Scheduler
import api.VoucherApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition for [AddressUpdateService], using the `IO_Scheduler` scheduler.
 */
object AddressServiceFactory : (Scope, ParametersHolder) -> AddressUpdateService {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AddressUpdateService =
        AddressUpdateService(
            userRepository = scope.get<UserRepository>(),
            voucherAPI = scope.get<VoucherApi>(),
            ioScheduler = scope.get<Scheduler>(qualifier = named("IO_Scheduler")),
        )
}
