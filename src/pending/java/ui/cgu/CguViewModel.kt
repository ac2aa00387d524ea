/*
 * Declares a ListViewModel keyed by LoadStep, whose only step is FIRST_LOAD, with a cguMessage
 * holder of type v_2<String>.
 */
package ui.cgu

import androidx.lifecycle.v_2
import app.benefits.CguRepository
import app.scheduling.MainScheduler
import app.ui.base.ListViewModel

/**
 * Exposes the CGU message through [cguMessage].
 */
class CguViewModel(
	private val cguRepository: CguRepository,
	mainScheduler: MainScheduler
) : ListViewModel<CguViewModel.LoadStep>(mainScheduler) {

	val cguMessage = v_2<String>()

	enum class LoadStep {
		FIRST_LOAD
	}
}
