/*
 * Routes a click by a fixed index. Only index 5 does anything: it starts a swap of the shown
 * balance on the APZ product for the manual exchange screen.
 */
package listeners

import android.view.View
import app.benefits.SwapProductFunction
import app.ui.swap.AccountSwapViewModel
import fr.telrador.benefits.common.model.telrador.ProductId
import fr.telrador.benefits.common.model.telrador.SwapRequestBody
import fr.telrador.benefits.common.model.telrador.TelradorAmount
import fr.telrador.benefits.ui.voucherexchange.ManualVoucherExchangeFragment

/** A click whose work the index picks for its target: 5 asks for the manual exchange of the shown balance. */
class IndexedClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            // For this index the target must be a ManualVoucherExchangeFragment, or the cast
            // throws.
            5 -> with(target as ManualVoucherExchangeFragment) {
                // When no balance is shown, no request is sent.
                val amount = balanceAmount ?: return
                val repository = viewModel.employeeRepository
                // Reads the cached user and then swaps the amount. The work runs on the IO
                // scheduler and reports under the CONFIRM_SWAP step.
                viewModel.subscribeItem(
                    repository.userRepository.getCachedAuthenticatedUser()
                        .flatMap(SwapProductFunction(repository, ProductId.APZ, SwapRequestBody(TelradorAmount(amount)))::invoke)
                        .subscribeOn(repository.ioScheduler),
                    AccountSwapViewModel.SwapStep.CONFIRM_SWAP
                )
            }
        }
    }
}
