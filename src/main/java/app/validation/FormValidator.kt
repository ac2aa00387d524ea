/*
 * Combines several validated fields into one live form-validity flag. Each active field's result
 * feeds formValidState, so any result change recomputes validity. validateAll checks only fields
 * not yet validated; reset and refresh clear that mark. A result fails when true or any non-null
 * non-Boolean value.
 */
package app.validation

import androidx.lifecycle.MediatorLiveData

abstract class FormValidator(private val fields: Array<out ValidatedField<*, *>>) {
    private val formValid = MediatorLiveData<Boolean>()
    val formValidState: MediatorLiveData<Boolean> = formValid

    private fun allFieldsValid(): Boolean {
        // E.g. results [false, null] give valid; [false, "too short"] give invalid.
        return fields.filter { it.active }.map { it.result.value }.any {
            it != null && (it == true || it !is Boolean)
        }.not()
    }

    abstract fun computeValue(): Any?

    fun currentValue(): Any? {
        // The subclass value is computed only when every field passes; otherwise null.
        return if (validateAll()) computeValue() else null
    }

    fun reset() {
        fields.forEach {
            @Suppress("UNCHECKED_CAST")
            val result = it.result as MediatorLiveData<Any?>
            result.value?.let { value ->
                result.setValue(if (value is Boolean) false else null)
            }
            if (it.validated) {
                it.validated = false
            }
        }
        formValid.setValue(false)
    }

    /** Validates every field again, as after a change of what the fields are checked against. */
    fun refresh(): Boolean {
        fields.forEach { it.validated = false }
        return validateAll()
    }

    fun validateAll(): Boolean {
        fields.filter {
            it.validated.not()
        }.forEach {
            @Suppress("UNCHECKED_CAST")
            val field = it as ValidatedField<Any?, Any?>
            val outcome = field.validation(field.read())
            field.validated = true
            if (field.result.value != outcome) {
                field.result.setValue(outcome)
            }
        }
        return allFieldsValid()
    }

    init {
        formValid.setValue(false)
        @Suppress("UNCHECKED_CAST")
        fields.filter { it.active }.map { it.result as MediatorLiveData<Any?> }.forEach {
            formValid.addSource(it) {
                val valid = allFieldsValid()

                if (formValid.value != valid) {
                    formValid.setValue(valid)
                }
            }
        }
    }
}
