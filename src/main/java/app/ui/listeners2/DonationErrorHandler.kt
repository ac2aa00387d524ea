/*
 * Sets the donation event to null when the employee fetch fails.
 */
package app.ui.listeners2

class DonationErrorHandler(private val viewModel: DonationViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.sendDonationEvents.value = null
    }
}
