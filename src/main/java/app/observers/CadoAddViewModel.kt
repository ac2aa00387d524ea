package app.observers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The Cado card's link page's navigation arguments: the scanned card's code and partial number, and
 * whether it stands for the blocking add-product screen (then the app's state is reset once done).
 */
data class CadoAddViewModel(val cardCode: String?, val partialPan: String?, val finished: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            CadoAddViewModel(bundle.getString("cardId"), bundle.getString("pan"), bundle.getBoolean("isBlocking"))
    }
}
