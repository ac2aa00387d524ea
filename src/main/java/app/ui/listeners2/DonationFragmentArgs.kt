/*
 * Holds the donation screen's one required GoToDonation argument and moves it through a Bundle
 * under "goToDonation". toBundle always writes it with putSerializable. fromBundle accepts a
 * Parcelable or Serializable class. It throws IllegalArgumentException when the key is missing or
 * its value is null.
 */
package app.ui.listeners2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.ui.jaltebex.donation.model.GoToDonation
import java.io.Serializable

data class DonationFragmentArgs(
  val goToDonation: GoToDonation) : NavArgs {
  /**
   * putSerializable takes a Serializable, so this line compiles only while GoToDonation implements
   * it.
   */
  fun toBundle(): Bundle = Bundle().apply { putSerializable("goToDonation", goToDonation) }

  @Suppress("CAST_NEVER_SUCCEEDS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DonationFragmentArgs {
      bundle.setClassLoader(DonationFragmentArgs::class.java.classLoader)
      val __goToDonation : GoToDonation?
      if (bundle.containsKey("goToDonation")) {
        if (Parcelable::class.java.isAssignableFrom(GoToDonation::class.java) ||
            Serializable::class.java.isAssignableFrom(GoToDonation::class.java)) {
          // A value of another type under this key makes the cast throw ClassCastException.
          __goToDonation = bundle.get("goToDonation") as GoToDonation?
          if (__goToDonation == null) {
            throw IllegalArgumentException("Argument \"goToDonation\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(GoToDonation::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"goToDonation\" is missing and does not have an android:defaultValue")
      }
      return DonationFragmentArgs(__goToDonation)
    }
  }
}
