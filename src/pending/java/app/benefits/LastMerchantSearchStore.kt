package app.benefits

import app.benefits.dao.LastMerchantSearchDAO
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import io.reactivex.Scheduler

class LastMerchantSearchStore(
    private val lastMerchantSearchDAO: LastMerchantSearchDAO,
    private val ioScheduler: Scheduler
) {
    /**
     * Starts as null, which is not the same as an empty list of searches.
     */
    private var lastMerchantSearches: List<LastMerchantSearch>? = null
}
