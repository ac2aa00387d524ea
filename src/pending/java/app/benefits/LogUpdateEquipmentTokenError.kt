package app.benefits

/**
 * The error's stack trace is not logged; a null message prints as null.
 */
internal object LogUpdateEquipmentTokenError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        sk.a_2.a.c("----- updateEquipmentAccessToken doOnError {${error.message}}")
    }
}
