/*
 * Carries one required navigation argument, a SendDonation, to and from a Bundle under the key
 * "sendDonation". toBundle stores it as Parcelable, or else as Serializable, depending on which
 * interface SendDonation's class implements. fromBundle reads it back under the same key.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation
import java.io.Serializable

data class DonationReceiveTaxDocBottomSheetFragmentArgs(
  public val sendDonation: SendDonation
) : NavArgs {
  /**
   * Each cast is guarded at run time by the class check before it, so the compile-time warning is
   * suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(SendDonation::class.java)) {
      result.putParcelable("sendDonation", this.sendDonation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SendDonation::class.java)) {
      result.putSerializable("sendDonation", this.sendDonation as Serializable)
    } else {
      throw UnsupportedOperationException(SendDonation::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DonationReceiveTaxDocBottomSheetFragmentArgs {
      // The class loader lets the Bundle rebuild the stored SendDonation from this app's classes.
      bundle.setClassLoader(DonationReceiveTaxDocBottomSheetFragmentArgs::class.java.classLoader)
      val __sendDonation : SendDonation?
      if (bundle.containsKey("sendDonation")) {
        if (Parcelable::class.java.isAssignableFrom(SendDonation::class.java) ||
            Serializable::class.java.isAssignableFrom(SendDonation::class.java)) {
          __sendDonation = bundle.get("sendDonation") as SendDonation?
        } else {
          throw UnsupportedOperationException(SendDonation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__sendDonation == null) {
          throw IllegalArgumentException("Argument \"sendDonation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendDonation\" is missing and does not have an android:defaultValue")
      }
      return DonationReceiveTaxDocBottomSheetFragmentArgs(__sendDonation)
    }
  }
}
