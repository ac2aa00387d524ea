/*
 * Logs a failed headline load with a fixed prefix; a null message prints as null.
 */
package app.cse.news

import logging.ErrorLogger

object HeadlineHitsErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(th: Throwable) {
        ErrorLogger.log("----- getHeadlineHits doOnError {" + th.message + "}")
    }

}
