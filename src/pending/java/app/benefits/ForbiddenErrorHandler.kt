package app.benefits

import helpers.ProviderLookup

object ForbiddenErrorHandler : Function1<Throwable, tg.a_2> {
    override fun invoke(error: Throwable): tg.a_2 {
        // Only a 403 whose details contain FORBIDDEN_ACTION_204 becomes
        // PhoneNumberForbiddenException; every other error, including other 403s, keeps the
        // original error.
        return if (error is ok.i_2) {
            val code: Int = error.d
            when (code) {
                403 -> {
                    val details = ProviderLookup.getTelradorError(error)
                    when {
                        details.errors.any { it.code == "FORBIDDEN_ACTION_204" } -> tg.a_2.c(UserRepository.PhoneNumberForbiddenException())
                        else -> tg.a_2.c(error)
                    }
                }
                else -> tg.a_2.c(error)
            }
        } else {
            tg.a_2.c(error)
        }
    }
}
