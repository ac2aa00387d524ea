/*
 * Navigation argument holder for the PDF viewer, carrying one required PdfFileContent. fromBundle
 * reads it from the key "content". It throws IllegalArgumentException when the key is absent or
 * holds null, and UnsupportedOperationException when the type is neither Parcelable nor
 * Serializable.
 */
package app.benefits.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.telrador.benefits.ui.common.PdfFileContent
import java.io.Serializable

data class PdfViewerFragmentArgs(
    val content: PdfFileContent
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            // Setting the class loader lets the bundle unparcel PdfFileContent with this app's
            // classes.
            bundle.classLoader = PdfViewerFragmentArgs::class.java.classLoader
            val __content: PdfFileContent?
            if (!bundle.containsKey("content")) {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            } else {
                // The check depends only on the type, so every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(PdfFileContent::class.java) ||
                    Serializable::class.java.isAssignableFrom(PdfFileContent::class.java)
                ) {
                    __content = bundle.get("content") as PdfFileContent?
                } else {
                    throw UnsupportedOperationException(
                        PdfFileContent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            }
            return PdfViewerFragmentArgs(__content)
        }
    }
}
