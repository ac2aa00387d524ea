// Stand-in for com.gojuno.koptional, which no registry here serves: a value that may be absent,
// for Rx streams that can't carry null.
package com.gojuno.koptional

sealed class Optional<out T : Any> {
    fun toNullable(): T? = (this as? Some<T>)?.value
}

data class Some<out T : Any>(val value: T) : Optional<T>()

object None : Optional<Nothing>()
