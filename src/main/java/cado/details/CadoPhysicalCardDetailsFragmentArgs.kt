/*
 * Holds one required navigation argument, a CadoCardWallet, and rebuilds it from a Bundle.
 * fromBundle accepts only a present, non-null wallet and throws otherwise, while equals, hashCode
 * and toString all defer to the wallet.
 */
package cado.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.common.model.cado.CadoCardWallet
import java.io.Serializable

class CadoPhysicalCardDetailsFragmentArgs(val cadoCard: CadoCardWallet) : NavArgs {
   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): CadoPhysicalCardDetailsFragmentArgs {
         bundle.classLoader = CadoPhysicalCardDetailsFragmentArgs::class.java.classLoader
         if (bundle.containsKey("cadoCard")) {
            // The type check runs on each call; if CadoCardWallet implemented neither Parcelable
            // nor Serializable, a present argument would still raise
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CadoCardWallet::class.java) || Serializable::class.java.isAssignableFrom(CadoCardWallet::class.java)) {
               // The raw value is cast, so a value of another type stored under cadoCard throws
               // ClassCastException.
               val wallet: CadoCardWallet? = bundle.get("cadoCard") as CadoCardWallet?
               if (wallet == null) {
                  throw IllegalArgumentException("Argument \"cadoCard\" is marked as non-null but was passed a null value.")
               }
               return CadoPhysicalCardDetailsFragmentArgs(wallet)
            } else {
               val message: StringBuilder = StringBuilder()
               message.append(CadoCardWallet::class.java.name)
               message.append(" must implement Parcelable or Serializable or must be an Enum.")
               throw UnsupportedOperationException(message.toString())
            }
         } else {
            // Absence of the key is checked first, before the type and null checks.
            throw IllegalArgumentException("Required argument \"cadoCard\" is missing and does not have an android:defaultValue")
         }
      }
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is CadoPhysicalCardDetailsFragmentArgs) {
         return false
      } else {
         // Comparison and hashCode both rely on CadoCardWallet's own equals and hashCode.
         return if (this.cadoCard != other.cadoCard) false else true
      }
   }

   override fun hashCode(): Int {
      return this.cadoCard.hashCode()
   }

   override fun toString(): String {
      val builder: StringBuilder = StringBuilder()
      builder.append("CadoPhysicalCardDetailsFragmentArgs(cadoCard=")
      builder.append(this.cadoCard)
      builder.append(')')
      return builder.toString()
   }
}
