/*
 * Carries the signup screen's navigation arguments, a required product plus an optional card
 * number and expiry date, to and from an Android Bundle. toBundle writes each value under its
 * property name, and fromBundle reads the same keys back. Only product is required: fromBundle
 * throws when its key is missing or holds null, while the card number and date default to null.
 */
package cardscan

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs as NavigationFragment
import org.threeten.bp.LocalDate

class SignupFragmentArgs(val product: String, val creditCardNumber: String?, val creditCardExpirationDate: LocalDate?) : NavigationFragment {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("product", this.product)
        result.putString("creditCardNumber", this.creditCardNumber)
        // The date is written as Parcelable or Serializable, whichever LocalDate implements. A
        // null date is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("creditCardExpirationDate", this.creditCardExpirationDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("creditCardExpirationDate", this.creditCardExpirationDate as Serializable?)
        }
        return result
    }

    override fun toString(): String {
        return "SignupFragmentArgs(product=${this.product}, creditCardNumber=${this.creditCardNumber}, creditCardExpirationDate=${this.creditCardExpirationDate})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignupFragmentArgs) return false

        if (this.product != other.product) return false
        if (this.creditCardNumber != other.creditCardNumber) return false
        if (this.creditCardExpirationDate != other.creditCardExpirationDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.product.hashCode()
        // Nullable fields use Kotlin's Any?.hashCode, which gives 0 for null, so args without card
        // data still hash consistently.
        result = 31 * result + this.creditCardNumber.hashCode()
        result = 31 * result + this.creditCardExpirationDate.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignupFragmentArgs {
            bundle.classLoader = SignupFragmentArgs::class.java.classLoader
            // A missing product key and a null product value are reported with separate messages.
            if (!bundle.containsKey("product")) {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            val product = bundle.getString("product") ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            // A missing card number key yields null, the same result as a key stored with null.
            val creditCardNumber = if (bundle.containsKey("creditCardNumber")) bundle.getString("creditCardNumber") else null
            val creditCardExpirationDate = if (bundle.containsKey("creditCardExpirationDate")) {
                if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LocalDate::class.java)
                ) {
                    throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike product, a null stored date is accepted and passed through as null.
                bundle.get("creditCardExpirationDate") as LocalDate?
            } else {
                null
            }
            return SignupFragmentArgs(product, creditCardNumber, creditCardExpirationDate)
        }
    }
}
