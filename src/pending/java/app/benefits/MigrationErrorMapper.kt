package app.benefits

import retrofit2.HttpException
import io.reactivex.Single
import util.parseError

internal object MigrationErrorMapper: Function1<Throwable, Single<*>> {
    override fun invoke(throwable: Throwable): Single<*> {
        // Only an HttpException whose d is 400 with an INVALID_FORMAT_002 error becomes
        // CardFormatException; all others are passed on unchanged.
        if (throwable is HttpException && throwable.d == 400) {
            val error = parseError(throwable)
            error.errors.forEach {
                if (it.code == "INVALID_FORMAT_002") {
                    return Single.e<Any>(CardService.CardFormatException())
                }
            }
        }
        return Single.e<Any>(throwable)
    }
}
