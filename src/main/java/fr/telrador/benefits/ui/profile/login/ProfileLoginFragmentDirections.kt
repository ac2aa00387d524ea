package fr.telrador.benefits.ui.profile.login

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import fr.telrador.benefits.R

/** The login screen's ways on: the pages that change the login id, the password and the secret question. */
object ProfileLoginFragmentDirections {

    private class WithLogin(override val actionId: Int, login: String) : NavDirections {
        override val arguments = bundleOf("login" to login)
    }

    fun navToUpdateId(login: String): NavDirections = WithLogin(R.id.navigation_benefits_update_id, login)

    fun navToUpdatePassword(login: String): NavDirections = WithLogin(R.id.navigation_benefits_update_password, login)

    fun navToSecretQuestionEdit(login: String): NavDirections = WithLogin(R.id.navigation_benefits_secret_question, login)
}
