package app.benefits

internal object LogUpdateProviderAccessTokenError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The error's stack trace is not logged; a null message prints as null.
        sk.a_2.a.c("----- updateProviderAccessToken doOnError {${error.message}}")
    }
}
