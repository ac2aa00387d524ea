/*
 * Callback contract for finish, retry, enabled-state and error-message notifications.
 */
package app.callback

interface ActionCallback {

    fun onFinish()
    fun setEnabled(enabled: Boolean)
    fun onRetry()
    fun onError(message: String)
}
