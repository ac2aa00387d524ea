package app.benefits

import util.parseError

internal object MigrationErrorMapper: Function1<Throwable, tg.o_2<*>> {
    override fun invoke(throwable: Throwable): tg.o_2<*> {
        // Only an ok.i_2 whose d is 400 with an INVALID_FORMAT_002 error becomes
        // CardFormatException; all others are passed on unchanged.
        if (throwable is ok.i_2 && throwable.d == 400) {
            val error = parseError(throwable)
            error.errors.forEach {
                if (it.code == "INVALID_FORMAT_002") {
                    return tg.o_2.e<Any>(CardService.CardFormatException())
                }
            }
        }
        return tg.o_2.e<Any>(throwable)
    }
}
