/*
 * Fetches the legal notice text once per call and publishes it through legalNotice, handing the
 * action to the base class's subscribeItem.
 */
package legalnotice

import androidx.lifecycle.MutableLiveData
import app.benefits.CguRepository
import app.benefits.NoticeContentMapper
import app.ui.base.ListViewModel
import io.reactivex.Scheduler

/** The app's legal notices, as HTML. */
class LegalNoticeViewModel(
    private val cguRepository: CguRepository,
    private val mainScheduler: Scheduler
) : ListViewModel<LegalNoticeViewModel.CguLoadAction>(mainScheduler) {

    enum class CguLoadAction {
        GET
    }

    val legalNotice = MutableLiveData<String>()

    fun loadLegalNotice(action: CguLoadAction) {
        // singleOrError fails the load when the API emits nothing or more than one item, and the
        // fetch runs on the repository's IO scheduler.
        val notice = cguRepository.cguAPI.getLegalNotice().singleOrError().map(NoticeContentMapper::invoke)
            .subscribeOn(cguRepository.ioScheduler)
        subscribeItem(notice.observeOn(mainScheduler).doOnSuccess { legalNotice.value = it }, action)
    }
}
