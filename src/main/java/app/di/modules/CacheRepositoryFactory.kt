/*
 * Builds a LogOutCleaner from three dependencies resolved in the given Koin scope: the
 * CacheDatabase single registered by databaseModule, an OpinionTriggerRepository and the IO-named
 * Scheduler. The parameters are ignored.
 */
package app.di.modules

import app.benefits.dao.OpinionTriggerRepository
import fr.telrador.benefits.common.dao.common.CacheDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import app.session.LogOutCleaner

object CacheRepositoryFactory {
    fun create(scope: Scope, parameters: ParametersHolder): LogOutCleaner {
        val cacheDatabase = scope.get<CacheDatabase>()
        // Resolved by type alone, which Kotlin infers from the declared variable type.
        val repository: OpinionTriggerRepository = scope.get()
        // Resolved by the "IO_Scheduler" name only. An unnamed Scheduler definition would not match.
        val scheduler = scope.get<Scheduler>(named("IO_Scheduler"))
        // Arguments go in constructor order: database, then repository, then scheduler.
        return LogOutCleaner(cacheDatabase, repository, scheduler)
    }
}
