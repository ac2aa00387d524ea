/*
 * Carries the optional navigation arguments of an address bottom sheet: title, buildingLabel and
 * the name flag. fromBundle rebuilds them from a Bundle and uses defaults for absent keys. equals,
 * hashCode and toString cover all three values, so instances holding equal values compare and hash
 * alike.
 */
package address

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The constructor takes buildingLabel before name, while equals, hashCode and toString use title,
 * name, buildingLabel order; positional calls must follow this signature.
 */
class JaltebexAddressBottomSheetFragmentArgs(title: String? = null, buildingLabel: String? = null, name: Boolean = false) : NavArgs {
   val buildingLabel: String?

   val name: Boolean

   val title: String?

   init {
      this.title = title
      this.name = name
      this.buildingLabel = buildingLabel
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      } else if (other !is JaltebexAddressBottomSheetFragmentArgs) {
         return false
      } else {
         if (this.title != other.title) {
            return false
         } else if (this.name != other.name) {
            return false
         } else {
            return if (this.buildingLabel == other.buildingLabel) true else false
         }
      }
   }

   override fun hashCode(): Int {
      val title: String? = this.title
      val titleHash: Int
      if (title != null) {
         titleHash = title.hashCode()
      } else {
         titleHash = 0
      }

      // Example: title "a" (hash 97), name false and no label give (97*31+0)*31+0 = 93217; no
      // title, name true and no label give 31.
      val partial: Int = (titleHash * 31 + (if (this.name) 1 else 0)) * 31
      val buildingLabel: String? = this.buildingLabel
      val labelHash: Int
      if (buildingLabel != null) {
         labelHash = buildingLabel.hashCode()
      } else {
         labelHash = 0
      }

      return partial + labelHash
   }

   override fun toString(): String {
      val builder: StringBuilder = StringBuilder()
      builder.append("JaltebexAddressBottomSheetFragmentArgs(title=")
      builder.append(this.title)
      builder.append(", name=")
      builder.append(this.name)
      builder.append(", buildingLabel=")
      builder.append(this.buildingLabel)
      builder.append(')')
      return builder.toString()
   }

   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): JaltebexAddressBottomSheetFragmentArgs {
         // The class loader is set before reading, so any Parcelable values in the bundle
         // unmarshal with this app's classes.
         bundle.classLoader = JaltebexAddressBottomSheetFragmentArgs::class.java.classLoader
         val title: String?
         if (bundle.containsKey("title")) {
            title = bundle.getString("title")
         } else {
            title = null
         }

         val name: Boolean
         // A missing key yields false, the same as the constructor default.
         if (bundle.containsKey("name")) {
            name = bundle.getBoolean("name")
         } else {
            name = false
         }

         val buildingLabel: String?
         if (bundle.containsKey("buildingLabel")) {
            buildingLabel = bundle.getString("buildingLabel")
         } else {
            buildingLabel = null
         }

         return JaltebexAddressBottomSheetFragmentArgs(title, buildingLabel, name)
      }
   }
}
