package cardblock

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the card block screens: whether the card to block is a virtual (e-)card.
 */
data class CardBlockFragmentArgs(val isEcard: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardBlockFragmentArgs = CardBlockFragmentArgs(bundle.getBoolean("isEcard", false))
    }
}
