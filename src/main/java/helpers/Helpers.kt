package helpers

import com.google.gson.Gson
import fr.telrador.benefits.common.model.telrador.TelradorErrors
import org.threeten.bp.LocalDate
import retrofit2.HttpException

/** True when this date lies within both bounds, inclusive; false when a bound is missing. */
fun LocalDate.isBetween(start: LocalDate?, end: LocalDate?) =
    start != null && end != null && !isBefore(start) && !isAfter(end)

/** Reads the API's errors from a failed call's body. */
object ProviderLookup {
    fun getTelradorError(error: HttpException): TelradorErrors =
        Gson().fromJson(error.response()?.errorBody()?.charStream(), TelradorErrors::class.java) ?: TelradorErrors(emptyArray())
}
