/*
 * CreationExtras that copies the given extras at construction and then accepts new entries. A
 * later set overrides a copied value with the same key.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
	initialExtras: CreationExtras = Empty
) : CreationExtras() {

	// region        Constructors

	init {
		extras.putAll(initialExtras.extras)
	}

	/**
	 * Associates the given [key] with [t]
	 */
	operator fun <T> set(key: Key<T>, t: T) {
		extras[key] = t
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T> get(key: Key<T>): T? {
		return extras[key] as T?
	}
}
