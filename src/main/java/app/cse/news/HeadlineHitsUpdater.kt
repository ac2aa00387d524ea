/*
 * Writes loaded headline hits into the view model's headlineHits.
 */
package app.cse.news

import fr.telrador.benefits.common.model.cse.CseHit

class HeadlineHitsUpdater(
    private val viewModel: HeadlinesViewModel
) : Function1<List<CseHit>, Unit> {
    override fun invoke(hits: List<CseHit>) {
        // Setting value must happen on the main thread.
        viewModel.headlineHits.value = hits
    }

}
