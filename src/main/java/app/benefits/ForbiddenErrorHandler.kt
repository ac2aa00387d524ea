/*
 * Turns an error into a failing Completable. Only an HTTP 403 whose Telrador error details contain
 * the code FORBIDDEN_ACTION_204 becomes PhoneNumberForbiddenException; every other error passes
 * through unchanged.
 */
package app.benefits

import helpers.ProviderLookup
import io.reactivex.Completable
import retrofit2.HttpException

object ForbiddenErrorHandler : Function1<Throwable, Completable> {
    override fun invoke(error: Throwable): Completable {
        return if (error is HttpException) {
            val code: Int = error.code()
            when (code) {
                403 -> {
                    val details = ProviderLookup.getTelradorError(error)
                    when {
                        // One matching entry among the errors is enough. Any other 403 keeps the
                        // original HttpException.
                        details.errors.any { it.code == "FORBIDDEN_ACTION_204" } -> Completable.error(UserRepository.PhoneNumberForbiddenException())
                        else -> Completable.error(error)
                    }
                }
                else -> Completable.error(error)
            }
        } else {
            Completable.error(error)
        }
    }
}
