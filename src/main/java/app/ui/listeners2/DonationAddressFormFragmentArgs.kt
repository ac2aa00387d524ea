/*
 * Carries the SendDonation navigation argument in a Bundle under the key "sendDonation" and reads
 * it back, rejecting an absent key or a null value.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation
import java.io.Serializable

data class DonationAddressFormFragmentArgs(
    val sendDonation: SendDonation
) : NavArgs {
    /**
     * putParcelable compiles only because SendDonation is Parcelable, and fromBundle reads back
     * the same key.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable("sendDonation", sendDonation) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DonationAddressFormFragmentArgs {
            // The class loader is set first so that the stored object can be unmarshalled into app
            // classes.
            bundle.setClassLoader(DonationAddressFormFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("sendDonation")) {
                throw IllegalArgumentException("Required argument \"sendDonation\" is missing and does not have an android:defaultValue")
            }
            // This tests the class rather than the value, so it either passes on every call or
            // throws on every call.
            if (!Parcelable::class.java.isAssignableFrom(SendDonation::class.java) &&
                !Serializable::class.java.isAssignableFrom(SendDonation::class.java)
            ) {
                throw UnsupportedOperationException("${SendDonation::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            val sendDonation = bundle.get("sendDonation") as SendDonation?
            if (sendDonation == null) {
                throw IllegalArgumentException("Argument \"sendDonation\" is marked as non-null but was passed a null value.")
            }
            return DonationAddressFormFragmentArgs(sendDonation)
        }
    }

}
