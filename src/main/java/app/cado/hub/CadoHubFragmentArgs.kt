/*
 * Carries the required CadoCardWallet navigation argument between a Bundle and a typed object.
 * toBundle stores the card under the cadoCard key and fromBundle reads that key back, so both
 * sides must keep the same key. A missing key, a null value or a card type that is neither
 * Parcelable nor Serializable ends in an exception rather than a default.
 */
package app.cado.hub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import java.io.Serializable

data class CadoHubFragmentArgs(
        val cadoCard: CadoCardWallet
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type is checked at run time, and Parcelable is chosen when the card class implements
        // both interfaces.
        if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
            result.putParcelable("cadoCard", this.cadoCard as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
            result.putSerializable("cadoCard", this.cadoCard as Serializable)
        } else {
            throw UnsupportedOperationException(CadoCardWallet::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CadoHubFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's card class.
            bundle.classLoader = CadoHubFragmentArgs::class.java.classLoader
            val __cadoCard : CadoCardWallet?
            if (bundle.containsKey("cadoCard")) {
                if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                    __cadoCard = bundle.get("cadoCard") as CadoCardWallet?
                } else {
                    throw UnsupportedOperationException(CadoCardWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected apart from a missing key.
                if (__cadoCard == null) {
                    throw IllegalArgumentException("Argument \"cadoCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cadoCard\" is missing and does not have an android:defaultValue")
            }
            return CadoHubFragmentArgs(__cadoCard)
        }
    }
}
