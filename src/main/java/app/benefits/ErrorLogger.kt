/*
 * Logs any throwable at debug level through Timber, for use as an error consumer.
 */
package app.benefits

import timber.log.Timber

object ErrorLogger : (Throwable) -> Unit {

	override fun invoke(p1: Throwable) = Timber.d(p1)
}
