/*
 * Parcelable wrapper that carries a PDF file's bytes between screens. It overrides equals and
 * hashCode to compare the array's contents, which the data class defaults would compare by
 * reference.
 */
package fr.telrador.benefits.ui.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfFileContent(val content: ByteArray) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PdfFileContent

        // Element-by-element comparison, so two distinct arrays with the same bytes are equal.
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        // Based on the contents, consistent with equals.
        return content.contentHashCode()
    }
}
