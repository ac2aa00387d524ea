/*
 * On a failed hit-count load, publishes a count of zero and logs the message.
 */
package app.cse.news

import fr.telrador.benefits.common.model.cse.CseNbHits
import logging.ErrorLogger

class NbHitsErrorHandler(
    private val viewModel: HeadlinesViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(th: Throwable) {

        // Observers get zero, not a missing or stale count.
        viewModel.nbHits.value = CseNbHits(0)
        ErrorLogger.log("----- getNbHits doOnError {" + th.message + "}")
    }
}
