package app.benefits

import retrofit2.HttpException
import io.reactivex.Single
import helpers.ProviderLookup

internal object MigrationErrorMapper: Function1<Throwable, Single<*>> {
    override fun invoke(throwable: Throwable): Single<*> {
        // Only an HttpException with code 400 with an INVALID_FORMAT_002 error becomes
        // CardFormatException; all others are passed on unchanged.
        if (throwable is HttpException && throwable.code() == 400) {
            val error = ProviderLookup.getTelradorError(throwable)
            if (error.errors.any { it.code == "INVALID_FORMAT_002" }) {
                return Single.error<Any>(CardService.CardFormatException())
            }
        }
        return Single.error<Any>(throwable)
    }
}
