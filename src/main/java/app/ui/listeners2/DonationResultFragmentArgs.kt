/*
 * Carries a required SendDonation as a navigation argument under the key "sendDonation". toBundle
 * always uses putParcelable, so SendDonation must be Parcelable for this to compile. fromBundle
 * accepts a Parcelable or Serializable value and rejects a missing key or a null value.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation
import java.io.Serializable

data class DonationResultFragmentArgs(
  public val sendDonation: SendDonation
) : NavArgs {
  public fun toBundle(): Bundle = Bundle().apply { putParcelable("sendDonation", sendDonation) }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DonationResultFragmentArgs {
      // The class loader lets the Bundle unparcel SendDonation from this app's classes.
      bundle.setClassLoader(DonationResultFragmentArgs::class.java.classLoader)
      val __sendDonation : SendDonation?
      if (bundle.containsKey("sendDonation")) {
        if (Parcelable::class.java.isAssignableFrom(SendDonation::class.java) ||
            Serializable::class.java.isAssignableFrom(SendDonation::class.java)) {
          __sendDonation = bundle.get("sendDonation") as SendDonation?
        } else {
          throw UnsupportedOperationException(SendDonation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reached only when the key was present but held null.
        if (__sendDonation == null) {
          throw IllegalArgumentException("Argument \"sendDonation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendDonation\" is missing and does not have an android:defaultValue")
      }
      return DonationResultFragmentArgs(__sendDonation)
    }
  }
}
