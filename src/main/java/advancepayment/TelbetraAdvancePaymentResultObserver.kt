package advancepayment

import fr.telrador.benefits.common.model.telbetra.TelbetraAdvancePaymentResult

/**
 * Publishes a received advance payment result to the view model's result.
 */
class TelbetraAdvancePaymentResultObserver(
    private val viewModel: TelbetraAdvancePaymentViewModel
) : (TelbetraAdvancePaymentResult) -> Unit {
    override fun invoke(event: TelbetraAdvancePaymentResult) {
        // setValue must run on the main thread, or LiveData throws IllegalStateException.
        viewModel.mutableResult.value = event
    }
}
