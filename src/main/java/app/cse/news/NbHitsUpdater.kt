/*
 * Publishes a loaded hit count to the view model's nbHits.
 */
package app.cse.news

import fr.telrador.benefits.common.model.cse.CseNbHits

class NbHitsUpdater(
    private val viewModel: HeadlinesViewModel
) : Function1<CseNbHits, Unit> {
    override fun invoke(hits: CseNbHits) {
        // Setting value must happen on the main thread.
        viewModel.nbHits.value = hits
    }
}
