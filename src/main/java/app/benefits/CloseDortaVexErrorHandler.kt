/*
 * Logs any throwable at debug level and returns CloseDortaVexResult.Error, so callers get a result
 * instead of an error.
 */
package app.benefits

import io.reactivex.Single
import timber.log.Timber
import fr.telrador.benefits.common.model.open.CloseDortaVexResult

internal object CloseDortaVexErrorHandler  : Function1<Throwable, Single<CloseDortaVexResult>> {
    override fun invoke(ex: Throwable): Single<CloseDortaVexResult> {
        Timber.d(ex)
        return Single.just(CloseDortaVexResult.Error)
    }
}
