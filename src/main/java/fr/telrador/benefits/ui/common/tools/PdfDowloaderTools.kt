/*
 * Save an in-memory PDF through the system document picker, then open it in an in-app viewer.
 * showPdf launches the create-document request. The resulting ActivityResult and the same bytes
 * are then passed to handlePdfResult, which writes the bytes to the chosen Uri through saveFile
 * and navigates to the viewer through openFile.
 */
package fr.telrador.benefits.ui.common.tools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.benefits.navigation.PdfViewerFragmentArgs
import fr.telrador.benefits.ui.common.PdfFileContent
import fr.telrador.benefits.R.string as StringIds
import timber.log.Timber
import java.io.OutputStream
import java.io.Serializable

/**
 * Null or empty content shows a snackbar and stops. On RESULT_OK, a missing intent, Uri or output
 * stream is logged, and the save is skipped. For any non-empty content the viewer opens
 * afterwards, even if the user cancelled the picker or saving was skipped.
 */
fun Fragment.handlePdfResult(result: ActivityResult, fileContent : ByteArray?, showPdfFragId : Int) {
    if(fileContent == null || !fileContent.isNotEmpty()) return makeAndShowSnackbar(StringIds.error_opening_pdf)
    if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let {
            it.data?.let {
                requireContext().contentResolver.openOutputStream(it)?.let {
                    saveFile(fileContent, it)
                } ?: Timber.e("Output Stream for downloaded file content is null !!")
            } ?: run {
                Timber.e("Uri for downloaded file path is null !!")
            }
        } ?: run {
            Timber.e("Intent for ACTION_CREATE_DOCUMENT cado voucher is null !!")
        }
    }
    openFile(fileContent, showPdfFragId)
}
private fun Fragment.openFile(fileContent : ByteArray, showPdfFragId : Int) {
    val navController = findNavController()
    val args = PdfViewerFragmentArgs(PdfFileContent(fileContent))
    // Put the PDF content under the "content" navigation argument
    val action = Bundle()
    // PdfFileContent is stored as a Parcelable when it implements Parcelable, otherwise as a
    // Serializable. A type that is neither throws UnsupportedOperationException before navigation
    // happens.
    if (Parcelable::class.java.isAssignableFrom(PdfFileContent::class.java)) {
        action.putParcelable("content", args.content as Parcelable)
    } else {
        if (!Serializable::class.java.isAssignableFrom(PdfFileContent::class.java)) {
            throw UnsupportedOperationException(PdfFileContent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        action.putSerializable("content", args.content as Serializable)
    }
    navController.navigate(showPdfFragId, action, null)
}
/**
 * use closes the stream after writing, including when write throws.
 */
private fun saveFile(fileContent : ByteArray, outputStream : OutputStream) = outputStream.use { it.write(fileContent) }

/**
 * Limits the picker to openable documents, sets the MIME type to application/pdf and suggests
 * fileName as the title.
 */
fun ActivityResultLauncher<Intent>.showPdf(fileName : String) = launch(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
    .setType("application/pdf").putExtra(Intent.EXTRA_TITLE, fileName))
