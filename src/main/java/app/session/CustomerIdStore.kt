/*
 * Gets and sets a customer id that may be null.
 */
package app.session

interface CustomerIdStore {

    fun getCustomerId(): String?

    fun setCustomerId(customerId: String?)
}
