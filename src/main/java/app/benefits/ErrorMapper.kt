package app.benefits

import retrofit2.HttpException
import io.reactivex.Completable
import helpers.ProviderLookup

/**
 * Maps an HTTP 500 error to [DortaVexRepository.CardInvalidException] when one of its Telrador
 * errors has code 101, or to [DortaVexRepository.CardDeactivatedException] when one has code 092.
 * Any other error is passed on unchanged.
 */
internal object ErrorMapper : (Throwable) -> Completable {
    /**
     * Code 101 is checked before 092, so an error list holding both maps to CardInvalidException.
     */
    override fun invoke(error: Throwable): Completable =
        if (error is HttpException && error.code() == 500) {
            val telradorError = ProviderLookup.getTelradorError(error)
            when {
                telradorError.errors.any { it.code == "101" } ->
                    Completable.error(EmployeeRepository.CardInvalidException())
                telradorError.errors.any { it.code == "092" } ->
                    Completable.error(EmployeeRepository.CardDeactivatedException())
                else -> Completable.error(error)
            }
        } else {
            // Non-500 errors, and errors of any other type, are passed on without being parsed.
            Completable.error(error)
        }
}
