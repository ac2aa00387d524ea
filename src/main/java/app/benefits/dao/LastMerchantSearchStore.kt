package app.benefits.dao

import app.session.ItemAppender
import fr.telrador.benefits.common.model.open.LastMerchantSearch
import io.reactivex.Flowable

abstract class LastMerchantSearchStore : ItemAppender<LastMerchantSearch> {
    /**
     * The flowable may emit null, so observers must handle having no stored search.
     */
    abstract fun getLastSearch() : Flowable<LastMerchantSearch?>
}
