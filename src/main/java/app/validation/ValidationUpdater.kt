/*
 * Revalidates a field on each data change, marking it validated and setting its result only when
 * the outcome differs.
 */
package app.validation

class ValidationUpdater(private val field: ValidatedField<Any?, Any?>) : (Any?) -> Unit {
    override fun invoke(other: Any?) {
        val outcome = field.validation(other)
        field.validated = true
        if (field.result.value != outcome) {
            field.result.setValue(outcome)
        }
    }
}
