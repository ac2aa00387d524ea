/*
 * Pushes each close result into the view model's _closeResult, the same event that closeResult
 * exposes.
 */
package app.dortavex.closing

import fr.telrador.benefits.common.model.open.CloseDortaVexResult

class CloseResultObserver(private val viewModel: ClosingViewModel) : (CloseDortaVexResult) -> Unit {
    override fun invoke(result: CloseDortaVexResult) {
        viewModel._closeResult.value = result
    }
}
