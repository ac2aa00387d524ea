/*
 * Gets and sets a login that may be null; EncryptedLoginStore implements it.
 */
package app.session

interface LoginStore {

    fun getLogin(): String?

    fun setLogin(login: String?)
}
