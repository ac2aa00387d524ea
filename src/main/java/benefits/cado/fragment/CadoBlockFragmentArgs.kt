/*
 * Reads the single required CadoCardWallet argument from a navigation Bundle. It fails with
 * IllegalArgumentException when the key is missing or holds null.
 */
package benefits.cado.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import java.io.Serializable

data class CadoBlockFragmentArgs(
    val cadoCard: CadoCardWallet
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CadoBlockFragmentArgs {
            // The class loader matters here, because a Parcelable value must be unmarshalled with
            // a loader that can find CadoCardWallet.
            bundle.setClassLoader(CadoBlockFragmentArgs::class.java.classLoader)
            val __cadoCard : CadoCardWallet?
            if (bundle.containsKey("cadoCard")) {
                // The value is read with the untyped get only if CadoCardWallet is Parcelable or
                // Serializable. Otherwise UnsupportedOperationException is thrown, even though the
                // key exists.
                if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
                    __cadoCard = bundle.get("cadoCard") as CadoCardWallet?
                } else {
                    throw UnsupportedOperationException(CadoCardWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__cadoCard == null) {
                    throw IllegalArgumentException("Argument \"cadoCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cadoCard\" is missing and does not have an android:defaultValue")
            }
            return CadoBlockFragmentArgs(__cadoCard)
        }
    }
}
