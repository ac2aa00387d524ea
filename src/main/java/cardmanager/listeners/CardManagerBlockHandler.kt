/*
 * Unblocks the fragment's card when invoked; CardStateRenderer passes it as the click listener of
 * the lock message.
 */
package cardmanager.listeners

import fr.telrador.benefits.ui.cardmanager.CardManagerFragment

class CardManagerBlockHandler(val fragment: CardManagerFragment) : () -> Unit {
    override fun invoke() {
        fragment.cardViewModel.unblockCard()
    }
}
