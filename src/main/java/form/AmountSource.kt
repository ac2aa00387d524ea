package form

import androidx.lifecycle.MutableLiveData

/**
 * A form input: data holds what the user entered, and the validators and form builders read it.
 * kind tells which form created it.
 */
open class AmountSource(val kind: Int) {
    val data = MutableLiveData<Any?>()

    var value: Any?
        get() = data.value
        set(value) { data.value = value }

    fun read(): Any? = data.value

    fun currentValue(): Any? = data.value
}
