/*
 * Carries the cards list screen's single navigation flag, rebuilt from a Bundle where a missing
 * isAddingNewCard key yields false.
 */
package spend.cards

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardsListFragmentArgs(val isAddingNewCard: Boolean = false) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardsListFragmentArgs {
            // Lets the bundle unmarshal values with this class's loader.
            bundle.classLoader = CardsListFragmentArgs::class.java.classLoader
            return CardsListFragmentArgs(
                if (bundle.containsKey("isAddingNewCard")) {
                    bundle.getBoolean("isAddingNewCard")
                } else {
                    false
                }
            )
        }
    }
}
