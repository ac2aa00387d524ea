package app.observers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The Bimpli card's link page's navigation arguments: the scanned card's number and validity, and
 * whether it stands for the blocking add-product screen (then the app's state is reset once done).
 */
data class BimpliAddViewModel(val cardNumber: String?, val validity: String?, val finished: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            BimpliAddViewModel(bundle.getString("cardNumber"), bundle.getString("expirationDate"), bundle.getBoolean("isBlocking"))
    }
}
