package app.benefits

import app.util.toNatixisErrorResponse
import fr.telrador.benefits.common.model.telrador.TelradorError
import java.net.HttpURLConnection

/**
 * Maps a forbidden action HTTP error onto [EmployeeRepository.PhoneNumberForbiddenException].
 */
internal object ForbiddenErrorMapper : (Throwable) -> tg.a_2 {

    override fun invoke(throwable: Throwable): tg.a_2 {
        // Only HTTP 403 errors whose body contains the code "FORBIDDEN_ACTION_204" are remapped.
        // Every other error, including other 403s, is passed through unchanged.
        if (throwable is ok.i_2
            && throwable.d == HttpURLConnection.HTTP_FORBIDDEN) {
            val telradorError: TelradorError? = throwable.toNatixisErrorResponse().errors.firstOrNull { error -> error.code == "FORBIDDEN_ACTION_204" }
            if (telradorError != null) {
                return tg.a_2.c(EmployeeRepository.PhoneNumberForbiddenException())
            }
        }
        return tg.a_2.c(throwable)
    }
}
