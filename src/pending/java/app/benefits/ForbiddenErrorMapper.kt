/*
 * Error handler for a Completable chain. An HttpException whose d equals HTTP_FORBIDDEN and whose
 * error list contains FORBIDDEN_ACTION_204 becomes PhoneNumberForbiddenException; every other
 * error passes through unchanged.
 */
package app.benefits

import retrofit2.HttpException
import io.reactivex.Completable
import app.util.toNatixisErrorResponse
import fr.telrador.benefits.common.model.telrador.TelradorError
import java.net.HttpURLConnection

/**
 * Maps a forbidden action HTTP error onto [EmployeeRepository.PhoneNumberForbiddenException].
 */
internal object ForbiddenErrorMapper : (Throwable) -> Completable {

    override fun invoke(throwable: Throwable): Completable {
        if (throwable is HttpException
            && throwable.d == HttpURLConnection.HTTP_FORBIDDEN) {
            // Only the presence of a matching entry matters. A forbidden response carrying other
            // codes falls through to the original error.
            val telradorError: TelradorError? = throwable.toNatixisErrorResponse().errors.firstOrNull { error -> error.code == "FORBIDDEN_ACTION_204" }
            if (telradorError != null) {
                return Completable.error(EmployeeRepository.PhoneNumberForbiddenException())
            }
        }
        return Completable.error(throwable)
    }
}
