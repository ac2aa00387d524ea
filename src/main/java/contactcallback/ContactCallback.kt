/*
 * Callbacks through which contact code shows an error message or asks for dismissal.
 */
package contactcallback

interface ContactCallback {

    fun showError(message: String)

    fun dismiss()
}
