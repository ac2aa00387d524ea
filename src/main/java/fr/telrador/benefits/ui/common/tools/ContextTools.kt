/*
 * Context extension functions for the UI: recursive removal of the cache directory, theme color
 * lookup, Material alert dialogs, toasts, and intents that open the dialer, a browser or the
 * clipboard. The functions share no state; each builds its own builder, intent or toast and shows
 * or starts it at once. Several rest on one another: the offline message goes through showMessage,
 * and the string and contribution openers go through the Uri form of openUrlInBrowser.
 */
package fr.telrador.benefits.ui.common.tools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.content.getSystemService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import fr.telrador.benefits.common.model.telrador.BimpliContributionItem
import fr.telrador.benefits.R.string as StringIds
import timber.log.Timber

// Cache
private fun deleteDir(file: File?): Boolean {
    // Depth-first: a directory's children are removed before the directory itself, because
    // File.delete fails on a non-empty directory.
    if (file != null && file.isDirectory) {
        // all stops at the first child that cannot be removed and returns false without trying the
        // rest; when list() gives null, the comparison is false and the delete below is still
        // tried.
        if (file.list()?.all { child -> deleteDir(File(file, child)) } == false) return false
    }
    return file != null && file.delete()
}

fun Context.eraseCache() {
    try {
        // The cache directory itself is removed too, not only its contents, and the Boolean result
        // is dropped.
        this.cacheDir?.let { cacheDir -> if (cacheDir.isDirectory) deleteDir(cacheDir) }
    } catch (e: Exception) {
        // Exceptions are logged and not rethrown.
        Timber.e(e)
    }
}

// Style

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // With resolveRefs true, a reference to a color resource is followed, so data holds the final
    // ARGB value rather than a resource id.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

// Material Dialogs
fun Context.showMaterialDialog(
    @StringRes title: Int, @StringRes dismissText: Int, cancellable: Boolean = true,
    @StringRes neutralText: Int? = null, onPositiveListener: DialogInterface.OnClickListener? = null,
    @StringRes dangerText: Int? = null, onDangerousListener: DialogInterface.OnClickListener? = null,
    onDismiss: DialogInterface.OnCancelListener? = null
) {
    val builder = MaterialAlertDialogBuilder(this)
    // The title parameter becomes the dialog's message; neutralText, when given, becomes the
    // dialog title, and dangerText becomes the negative button.
    builder.setMessage(title)
    builder.setCancelable(cancellable)
    builder.setPositiveButton(dismissText, onPositiveListener)
    if (dangerText != null) builder.setNegativeButton(dangerText, onDangerousListener)
    if (neutralText != null) builder.setTitle(neutralText)
    if (onDismiss != null) builder.setOnCancelListener(onDismiss)
    builder.create().show()
}

fun Context.showMaterialDialog(
    title: String?, positiveButton: String, cancellable: Boolean = true,
    neutralText: String? = null, onPositiveListener: DialogInterface.OnClickListener? = null,
    dangerText: String? = null, onDangerousListener: DialogInterface.OnClickListener? = null,
    onDismiss: DialogInterface.OnCancelListener? = null

) {
    val builder = MaterialAlertDialogBuilder(this)
    // Same mapping as the resource-id overload: title is the message, neutralText the title,
    // dangerText the negative button.
    builder.setMessage(title)
    builder.setCancelable(cancellable)
    builder.setPositiveButton(positiveButton, onPositiveListener)
    if (dangerText != null) builder.setNegativeButton(dangerText, onDangerousListener)
    if (neutralText != null) builder.setTitle(neutralText)
    if (onDismiss != null) builder.setOnCancelListener(onDismiss)
    builder.create().show()
}

fun Context.showTechnicalErrorDialog(
    @StringRes messageId: Int = StringIds.api_base_error_message, code: String? = null
) {
    // Without a code, the message loses its last five characters; with a code, the message is used
    // as a String.format pattern and the code is its argument.
    val errorMessageText =
        if (code == null) getString(messageId).subSequence(0, getString(messageId).length - 5)
        else String.format(getString(messageId), code)
    val builder = MaterialAlertDialogBuilder(this)
    builder.setMessage(errorMessageText)
    builder.setPositiveButton(StringIds.global_ok, null)
    builder.create().show()
}

// Message

fun Context.showMessage(@StringRes message: Int, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showMessage(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

fun Context.openCallPhoneIntent(number: String) {
    // ACTION_DIAL only opens the dialer with the number filled in. fromParts puts the number in as
    // the scheme-specific part of a tel: URI, so no call permission is needed.
    val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null))
    startActivity(callIntent)
}

fun Context.showOfflineMessage() {
    showMessage(StringIds.offline_subtitle)
}

fun Context.openUrlInBrowser(url: String) {
    openUrlInBrowser(uri = Uri.parse(url))
}

/** Opens the page that a contribution links to, if it has one. */
fun Context.openContribution(item: BimpliContributionItem) {
    item.pictureRedirect?.let { openUrlInBrowser(it) }
}

fun Context.openUrlInBrowser(uri: Uri) {
    this.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            uri
        )
    )
}

fun Context.setPrimaryClip(label: String, message: String) {
    // When the clipboard service cannot be obtained, the clip is not set and nothing is reported.
    val clipboardManager = getSystemService<ClipboardManager>()
    clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, message))
}
