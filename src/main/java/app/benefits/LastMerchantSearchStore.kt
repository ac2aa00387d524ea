package app.benefits

import app.benefits.dao.LastMerchantSearchStore as LastMerchantSearchDAO
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import io.reactivex.Flowable
import io.reactivex.Scheduler

class LastMerchantSearchStore(
    val lastMerchantSearchDAO: LastMerchantSearchDAO,
    private val ioScheduler: Scheduler
) {
    /**
     * Starts as null, which is not the same as an empty list of searches.
     */
    var lastMerchantSearches: List<LastMerchantSearch>? = null

    /** The stored searches, newest first; each list is kept here and trimmed to ten. */
    fun getLastSearches(): Flowable<List<LastMerchantSearch>> =
        lastMerchantSearchDAO.getLastSearch().doOnNext(LastMerchantSearchStorer(this)).subscribeOn(ioScheduler)
}
