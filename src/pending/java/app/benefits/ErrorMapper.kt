package app.benefits

import app.codec.ProviderLookup

/**
 * Maps an HTTP 500 error to [DortaVexRepository.CardInvalidException] when one of its Telrador
 * errors has code 101, or to [DortaVexRepository.CardDeactivatedException] when one has code 092.
 * Any other error is passed on unchanged.
 */
internal object ErrorMapper : (Throwable) -> tg.a_2 {
    /**
     * Code 101 is checked before 092, so an error list holding both maps to CardInvalidException.
     */
    override fun invoke(error: Throwable): tg.a_2 =
        if (error is ok.i_2 && error.d == 500) {
            val telradorError = ProviderLookup.parseTelradorErrors(error)
            when {
                telradorError.errors.any { it.code == "101" } ->
                    tg.a_2.c(DortaVexRepository.CardInvalidException())
                telradorError.errors.any { it.code == "092" } ->
                    tg.a_2.c(DortaVexRepository.CardDeactivatedException())
                else -> tg.a_2.c(error)
            }
        } else {
            // Non-500 errors, and errors of any other type, are passed on without being parsed.
            tg.a_2.c(error)
        }
}
