/*
 * Rebuilds the Cado transactions screen's navigation arguments from a Bundle, whose one required
 * argument is a CadoCardWallet stored under the key "cadoCard". fromBundle either returns the args
 * or throws, so callers never get an instance without a card.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import java.io.Serializable

data class CadoTransactionsFragmentArgs(
    val cadoCard: CadoCardWallet
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CadoTransactionsFragmentArgs {
            // The class loader is set first so the Bundle can recreate the app's CadoCardWallet
            // class when it unpacks the stored value.
            bundle.classLoader = CadoTransactionsFragmentArgs::class.java.classLoader
            val __cadoCard : CadoCardWallet?
            if (bundle.containsKey("cadoCard")) {
                // This is a runtime check on the declared type; a type that is neither Parcelable
                // nor Serializable ends in UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java) ||
                       Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                    __cadoCard = bundle.get("cadoCard") as CadoCardWallet?
                } else {
                    throw UnsupportedOperationException(CadoCardWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null still fails here, just as a missing key
                // fails below.
                if (__cadoCard == null) {
                    throw IllegalArgumentException("Argument \"cadoCard\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cadoCard\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return CadoTransactionsFragmentArgs(__cadoCard)
        }
    }
}
