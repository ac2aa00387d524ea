package app.session

import app.benefits.dao.OpinionTriggerRepository
import fr.telrador.benefits.common.dao.common.CacheDatabase

class LogOutCleaner(private val database: CacheDatabase, private val opinionTriggerDAO: OpinionTriggerRepository, private val ioScheduler: tg.n_2) : Clearable {

    /**
     * Clears the cache database, keeping the data that must persist after logging out.
     */
    override fun logOut(): tg.a_2 {
        // Reads the trigger cache before anything is cleared, so that data survives logout.
        return hh.j_2(
            opinionTriggerDAO.getTriggerCache()
                .j(
                    ioScheduler
                )
        ) { persistentDataAfterLogOut ->
            sk.a_2.a.a("Clear database")
            ch.d_2 {
                // Clearing must come before reinsertion, otherwise the saved triggers would be
                // wiped as well.
                database.clearAllTables()
                opinionTriggerDAO.insertAll(persistentDataAfterLogOut)
            }
        }
    }
}
