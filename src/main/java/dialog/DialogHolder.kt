package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * The one loading dialog that the screens share: shown while a request runs, dismissed by the
 * screen when it ends.
 */
object DialogHolder {
    var dialog: Dialog? = null

    /**
     * Shows the loading dialog unless one is already showing; a null context shows nothing.
     */
    fun show(context: Context?) {
        if (context == null || dialog?.isShowing == true) return
        prepare(context)
        dialog?.show()
    }

    /**
     * Makes the dialog for the screen that may need it, without showing it.
     */
    fun prepare(context: Context) {
        dialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }
    }

    fun handleStatus(context: Context) = show(context)

    fun showLoading(context: Context?) = show(context)

    fun showLoadingDialog(context: Context?) = show(context)

    fun showProgressDialog(context: Context?) = show(context)

    /** The same dialog, under the names that the loading screens use. */
    var progressDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }


    var loadingDialog: Dialog?
        get() = dialog
        set(value) { dialog = value }

    /**
     * Dismisses the shown dialog before the given screen moves on.
     */
    fun dismissDialogs(context: Context) {
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog = null
    }
}
