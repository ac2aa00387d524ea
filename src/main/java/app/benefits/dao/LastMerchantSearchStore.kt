package app.benefits.dao

import app.session.ItemAppender
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import io.reactivex.Flowable

abstract class LastMerchantSearchStore : ItemAppender<LastMerchantSearch> {
    /**
     * The stored searches, newest first; an empty list when there is none.
     */
    abstract fun getLastSearch() : Flowable<List<LastMerchantSearch>>

    /** Removes the given searches. */
    abstract fun delete(items: List<LastMerchantSearch>)
}
