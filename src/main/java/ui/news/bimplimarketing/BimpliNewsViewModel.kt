/*
 * Asks the repository for NEWS-type items for the ENTERPRISE screen and exposes the result as the
 * news LiveData. loadNews builds the request and passes it to subscribeItem, tagged LOAD_NEWS.
 * Results reach observers through postValue, so they can be posted from any thread.
 */
package ui.news.bimplimarketing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.ListViewModel
import app.benefits.BimpliMarketingRepository
import logging.ErrorLogger
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import io.reactivex.Scheduler as n_2

class BimpliNewsViewModel(
    private val bimpliContributionsRepository: BimpliMarketingRepository,
    private val ioScheduler: n_2
) : ListViewModel<BimpliNewsViewModel.NewsRequest>(ioScheduler) {

    private val mutableNews = MutableLiveData<List<BimpliContributionItem>>()
    /**
     * Observers get a read-only view, and only this class posts to it.
     */
    val news: LiveData<List<BimpliContributionItem>> = mutableNews

    fun loadNews() {
        val newsItems = bimpliContributionsRepository.getBimpliMarketingItems(BimpliContributionItem.Type.NEWS, BimpliContributionItem.Screen.ENTERPRISE)
        // Publishes each loaded list, then logs failures before the request runs on the io scheduler.
        val publishedNews = newsItems.doOnSuccess { items: List<BimpliContributionItem> ->
            mutableNews.postValue(items)
        }
        with(
            publishedNews.doOnError { error: Throwable ->
                ErrorLogger.log("----- getNews doOnError {${error.message}}")
            }.observeOn(ioScheduler)
        ) {
            subscribeItem(this, NewsRequest.LOAD_NEWS)
        }
    }

    /**
     * This is the only request tag this view model uses.
     */
    enum class NewsRequest {
        LOAD_NEWS
    }
}
