/*
 * Carries one required CadoCard argument for a navigation destination, storing it in a Bundle
 * under the key "cadoCard" with toBundle and reading it back with fromBundle. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null.
 */
package app.cado2

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.common.model.CadoCard
import androidx.navigation.NavArgs
import java.io.Serializable

data class CadoCardDetailsFragmentArgs(val cadoCard: CadoCard) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("cadoCard", cadoCard) }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): app.cado2.CadoCardDetailsFragmentArgs {
            // The class loader is set before any read so that the stored CadoCard can be rebuilt
            // from the bundle with this app's classes.
            bundle.classLoader = app.cado2.CadoCardDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("cadoCard")) {
                // This is checked at run time: if CadoCard were neither Parcelable nor
                // Serializable, the call would fail with UnsupportedOperationException and the
                // value would not be read.
                if (Parcelable::class.java.isAssignableFrom(CadoCard::class.java) || Serializable::class.java.isAssignableFrom(CadoCard::class.java)) {
                    val cadoCard = bundle.get("cadoCard") ?: throw IllegalArgumentException("Argument \"cadoCard\" is marked as non-null but was passed a null value.")
                        return app.cado2.CadoCardDetailsFragmentArgs(cadoCard as CadoCard)
                } else {
                    throw UnsupportedOperationException(CadoCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cadoCard\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
