/*
 * Shows the shared DialogHolder dialog while a block or unblock is among the pending actions.
 * Otherwise it closes and forgets the dialog, unless a first load is pending.
 */
package cardmanager.listeners

import android.content.Context
import dialog.DialogHolder
import cardmanagement.CardViewModel.CardAction

class CardActionDialogHandler(val context: Context) : (List<CardAction?>) -> Unit {
    override fun invoke(actions: List<CardAction?>) {
        when {
            actions.contains(CardAction.BLOCK_CARD) || actions.contains(CardAction.UNBLOCK_CARD) -> DialogHolder.show(context)
            // An empty list reaches this branch and closes the dialog. A list holding only
            // FIRST_LOAD leaves the dialog as it is.
            !actions.contains(CardAction.FIRST_LOAD) -> {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
    }
}
