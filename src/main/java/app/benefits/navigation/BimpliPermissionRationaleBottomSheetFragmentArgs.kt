/*
 * Rebuilds the permission rationale bottom sheet's two string arguments from a navigation Bundle.
 * fromBundle reads "content" first, then "title", and throws IllegalArgumentException as soon as
 * either key is absent or holds null. A returned instance therefore always has both values.
 */
package app.benefits.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class BimpliPermissionRationaleBottomSheetFragmentArgs(
    val content: String,
    val title: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BimpliPermissionRationaleBottomSheetFragmentArgs {
            // The class loader is set before any read so the Bundle unmarshals its values with
            // this class's loader.
            bundle.setClassLoader(BimpliPermissionRationaleBottomSheetFragmentArgs::class.java.classLoader)
            val __content : String?
            if (bundle.containsKey("content")) {
                __content = bundle.getString("content")
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return BimpliPermissionRationaleBottomSheetFragmentArgs(__content, __title)
        }
    }
}
