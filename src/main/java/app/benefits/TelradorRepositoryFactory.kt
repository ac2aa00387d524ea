/*
 * Koin factory function that assembles OpinionTriggerRepository from the scope's user repository,
 * the DAO-layer OpinionTriggerRepository imported as OpinionTriggerDao, and the IO scheduler. The
 * definition parameters are unused.
 */
package app.benefits

import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.benefits.dao.OpinionTriggerRepository as OpinionTriggerDao

/**
 * Koin definition for [OpinionTriggerRepository].
 * The `IO_Scheduler` qualifier selects the IO scheduler.
 */
object TelradorRepositoryFactory : (Scope, ParametersHolder) -> OpinionTriggerRepository {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): OpinionTriggerRepository {
        val userRepository = scope.get<UserRepository>()
        // Resolved through the alias because the DAO class has the same simple name as the
        // repository being built.
        val opinionTriggerDao = scope.get<OpinionTriggerDao>()
        val ioScheduler = scope.get<Scheduler>(
            qualifier = named("IO_Scheduler"),
        )
        return OpinionTriggerRepository(userRepository, opinionTriggerDao, ioScheduler)
    }
}
