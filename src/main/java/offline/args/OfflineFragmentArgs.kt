/*
 * Carries one required OfflineArgs value for a navigation destination and stores it in a Bundle
 * under the key offlineArgs. toBundle inspects the OfflineArgs class at runtime and stores the
 * value as Parcelable or Serializable. If OfflineArgs is neither, it throws
 * UnsupportedOperationException. fromBundle restores the value and throws IllegalArgumentException
 * when the key is missing or holds null.
 */
package offline.args

import android.os.Bundle
import android.os.Parcelable
import fr.telrador.benefits.ui.offline.model.OfflineArgs
import androidx.navigation.NavArgs
import java.io.Serializable

data class OfflineFragmentArgs(
    val offlineArgs: OfflineArgs
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OfflineArgs::class.java)) {
            result.putParcelable("offlineArgs", offlineArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfflineArgs::class.java)) {
            result.putSerializable("offlineArgs", offlineArgs as Serializable)
        } else {
            throw UnsupportedOperationException(OfflineArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): OfflineFragmentArgs {
            // The class loader is set before reading, so the bundle can unmarshal OfflineArgs,
            // which is an app class.
            bundle.setClassLoader(OfflineFragmentArgs::class.java.classLoader)
            val __offlineArgs : OfflineArgs?
            if (bundle.containsKey("offlineArgs")) {
                if (Parcelable::class.java.isAssignableFrom(OfflineArgs::class.java) || Serializable::class.java.isAssignableFrom(OfflineArgs::class.java)) {
                    __offlineArgs = bundle.get("offlineArgs") as OfflineArgs?
                } else {
                    throw UnsupportedOperationException(OfflineArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails here, so the constructor never
                // receives null.
                if (__offlineArgs == null) {
                    throw IllegalArgumentException("Argument \"offlineArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offlineArgs\" is missing and does not have an android:defaultValue")
            }
            return OfflineFragmentArgs(__offlineArgs)
        }
    }
}
