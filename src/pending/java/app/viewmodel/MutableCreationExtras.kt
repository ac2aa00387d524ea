package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
	initialExtras: CreationExtras = Empty
) : CreationExtras() {

	// region        Constructors

	init {
		// Copies the given entries so later puts don't touch the source.
		extras.putAll(initialExtras.extras)
	}
}
