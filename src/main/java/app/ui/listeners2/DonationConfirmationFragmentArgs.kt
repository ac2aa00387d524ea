/*
 * Carries the arguments of the donation confirmation screen and moves them to and from a
 * navigation Bundle. toBundle and fromBundle must use the same keys: "sendDonation", "address",
 * "email" and "receiveCertificate". For each object field, the code checks at runtime whether its
 * class implements Parcelable or Serializable, and that check picks the Bundle call. sendDonation
 * is required and must be non-null. The other fields fall back to null, null and true when their
 * key is missing.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.open.Address
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation
import java.io.Serializable

data class DonationConfirmationFragmentArgs(
  val sendDonation: SendDonation,
  val address: Address? = null,
  val email: String? = null,
  val receiveCertificate: Boolean = true) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If SendDonation implements neither interface, this branch chain throws, so every call to
    // toBundle fails.
    if (Parcelable::class.java.isAssignableFrom(SendDonation::class.java)) {
      result.putParcelable("sendDonation", this.sendDonation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SendDonation::class.java)) {
      result.putSerializable("sendDonation", this.sendDonation as Serializable)
    } else {
      throw UnsupportedOperationException(SendDonation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
      // A null address is still written under the key, so fromBundle reads it back as null. If
      // Address implements neither interface, nothing is written and fromBundle also yields null.
      result.putParcelable("address", this.address as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
      result.putSerializable("address", this.address as Serializable?)
    }
    result.putString("email", this.email)
    result.putBoolean("receiveCertificate", this.receiveCertificate)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DonationConfirmationFragmentArgs {
      // Parcelable or Serializable values of app classes are unmarshalled with this class loader.
      bundle.setClassLoader(DonationConfirmationFragmentArgs::class.java.classLoader)
      val __sendDonation : SendDonation?
      if (bundle.containsKey("sendDonation")) {
        if (Parcelable::class.java.isAssignableFrom(SendDonation::class.java) ||
            Serializable::class.java.isAssignableFrom(SendDonation::class.java)) {
          // A value of another type under this key makes the cast throw ClassCastException.
          __sendDonation = bundle.get("sendDonation") as SendDonation?
          if (__sendDonation == null) {
            throw IllegalArgumentException("Argument \"sendDonation\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SendDonation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sendDonation\" is missing and does not have an android:defaultValue")
      }
      val __address : Address?
      if (bundle.containsKey("address")) {
        if (Parcelable::class.java.isAssignableFrom(Address::class.java) ||
            Serializable::class.java.isAssignableFrom(Address::class.java)) {
          __address = bundle.get("address") as Address?
        } else {
          throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key and a stored null both give a null address.
        __address = null
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __receiveCertificate : Boolean
      // A Bundle holding only "sendDonation" yields address null, email null and
      // receiveCertificate true. This matches the constructor defaults.
      if (bundle.containsKey("receiveCertificate")) {
        __receiveCertificate = bundle.getBoolean("receiveCertificate")
      } else {
        __receiveCertificate = true
      }
      return DonationConfirmationFragmentArgs(__sendDonation, __address,
          __email, __receiveCertificate)
    }
  }
}
