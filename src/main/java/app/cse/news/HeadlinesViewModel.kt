/*
 * Holds the news screen's headline hits, total hit count and loading flag as mutable LiveData,
 * each exposed read-only. loadHits runs a FilteredQueryListener search as a Single, stores the
 * hits through HeadlineHitsUpdater and logs failures through HeadlineHitsErrorLogger. The other
 * state is written from outside by NbHitsUpdater, NbHitsErrorHandler and HitsBoundaryCallback.
 */
package app.cse.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.CseHitsRepository
import app.benefits.FilteredQueryListener
import io.reactivex.Single
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseNbHits
import io.reactivex.Scheduler as MainScheduler

class HeadlinesViewModel(
    val hitsRepository: CseHitsRepository,
    private val ioScheduler: MainScheduler

) : ListViewModel<HeadlinesViewModel.HeadlinesAction>(ioScheduler) {

    val headlineHits = MutableLiveData<List<CseHit>>()
    val headlines: LiveData<List<CseHit>> = headlineHits

    /**
     * Stays public and mutable so NbHitsUpdater and NbHitsErrorHandler can write it.
     */
    val nbHits = MutableLiveData<CseNbHits>()
    val nbHitsData: LiveData<CseNbHits> = nbHits

    /**
     * Written by HitsBoundaryCallback: true after zero items load, false once an item loads at
     * either end.
     */
    val isLoading = MutableLiveData<Boolean>()
    val isLoadingData: LiveData<Boolean> = isLoading

    /** The first hits of every type at the works council's search host. */
    fun loadHits(host: String) {
        val hits = Single.create(FilteredQueryListener(hitsRepository, host))
            .doOnSuccess(HeadlineHitsUpdater(this)::invoke)
            .doOnError(HeadlineHitsErrorLogger::invoke)
        // The action tag names this load for the base class.
        subscribeItem(hits, HeadlinesAction.LOAD_HEADLINE_HITS)
    }

    enum class HeadlinesAction {
        LOAD_HEADLINE_HITS
    }
}
