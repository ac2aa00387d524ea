/*
 * Empties the cache database on log out but keeps what the opinion trigger repository's
 * triggerCache emits: it reads that on the io scheduler, then clears every table and writes it
 * back.
 */
package app.session

import app.benefits.dao.OpinionTriggerRepository
import fr.telrador.benefits.common.dao.common.CacheDatabase
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber

class LogOutCleaner(private val database: CacheDatabase, private val opinionTriggerDAO: OpinionTriggerRepository, private val ioScheduler: Scheduler) : Clearable {

    /**
     * Clears the cache database, keeping the data that must persist after logging out.
     */
    override fun logOut(): Completable {
        return opinionTriggerDAO.triggerCache
                .subscribeOn(
                    ioScheduler
                )
        .flatMapCompletable { persistentDataAfterLogOut ->
            Timber.d("Clear database")
            // Clearing must follow the read, or the kept data would be lost with the tables.
            Completable.fromAction {
                database.clearAllTables()
                opinionTriggerDAO.addAll(persistentDataAfterLogOut)
            }
        }
    }
}
