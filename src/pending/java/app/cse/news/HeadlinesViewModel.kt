package app.cse.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.benefits.CseHitsRepository
import app.ui.base.ListViewModel
import fr.telrador.benefits.common.model.cse.CseHit
import fr.telrador.benefits.common.model.cse.CseNbHits
import io.reactivex.Scheduler as MainScheduler

/**
 * Writable holders are public so that updater callbacks can set them, while observers use the
 * read-only views.
 */
class HeadlinesViewModel(
    private val cseHitsRepository: CseHitsRepository,
    private val ioScheduler: MainScheduler

) : ListViewModel<HeadlinesViewModel.HeadlinesAction>(ioScheduler) {

    val headlineHits = MutableLiveData<List<CseHit>>()
    val headlines: LiveData<List<CseHit>> = headlineHits

    val nbHits = MutableLiveData<CseNbHits>()
    val nbHitsData: LiveData<CseNbHits> = nbHits

    val isLoading = MutableLiveData<Boolean>()
    val isLoadingData: LiveData<Boolean> = isLoading

    /**
     * The only action this screen dispatches.
     */
    enum class HeadlinesAction {
        LOAD_HEADLINE_HITS
    }
}
