/*
 * Handles clicks on CardManagerFragment2 by action code. Code 0 sends the nit card requests stream
 * through the view model as a NIT_CARD_REQUESTS card action, and any other code opens the FAQ. The
 * clicked view is never read.
 */
package cardmanager

import android.view.View
import app.listeners2.CardsViewModel
import cards.NitCardRequestsHandler
import fr.telrador.benefits.ui.common.tools.navigateToFaq
import io.reactivex.FlatMapObservable

class CardClickListener(private val fragment: CardManagerFragment2, private val clickAction: Int) : View.OnClickListener {
    override fun onClick(ignored: View?) {
        when (clickAction) {
            UNLOCK_CARD -> {
                val viewModel = fragment.cardViewModel
                val nitCardRequests = viewModel.repository.getNitCardRequests()
                // The same view model both supplies the repository stream and backs the result
                // handler.
                viewModel.performCardAction(
                    FlatMapObservable(nitCardRequests, NitCardRequestsHandler(viewModel)),
                    CardsViewModel.CardAction.NIT_CARD_REQUESTS
                )
            }

            else -> fragment.navigateToFaq()
        }
    }

    companion object {
        private const val UNLOCK_CARD = 0
    }

}
