package app.validation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import form.AmountSource

/**
 * Validation reruns whenever data changes, and the outcome is kept in result. A null initialValue
 * leaves result unset until then.
 */
open class ValidatedField<T, U>(val initialValue: U? = null, val validation: (T?) -> U) : AmountSource(9) {
    val active: Boolean = true
    var validated: Boolean = false
    val result: MediatorLiveData<U> = MediatorLiveData<U>()
    /** The outcome as the forms' screens show it; a screen may hide it without changing the outcome. */
    val error: MediatorLiveData<U> = MediatorLiveData<U>().apply { addSource(result) { value = it } }

    /** What the user entered, or null. */
    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? = data.value as T?

    init {
        if (initialValue != null) {
            result.setValue(initialValue)
        }
        @Suppress("UNCHECKED_CAST")
        val updater = ValidationUpdater(this as ValidatedField<Any?, Any?>)
        result.addSource(data as MutableLiveData<Any?>) { updater(it) }
    }
}
