/*
 * Turns the paged list's boundary events into the view model's isLoading flag.
 */
package app.cse.news

import androidx.paging.PagedList
import fr.telrador.benefits.common.model.cse.CseHit

class HitsBoundaryCallback(private val viewModel: HeadlinesViewModel) : PagedList.BoundaryCallback<CseHit>() {
    override fun onItemAtEndLoaded(itemAtEnd: CseHit) {
        viewModel.isLoading.value = false
    }

    override fun onItemAtFrontLoaded(itemAtFront: CseHit) {
        viewModel.isLoading.value = false
    }

    override fun onZeroItemsLoaded() {
        // An empty load leaves the flag true, so the view stays in its loading state.
        viewModel.isLoading.value = true
    }
}
