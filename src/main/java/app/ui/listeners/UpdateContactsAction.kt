/*
 * On invoke, asks the fragment's phoneViewModel to send the form's contact changes.
 */
package app.ui.listeners

import fr.telrador.benefits.ui.profile.user.ProfileUserFragment

class UpdateContactsAction(private val profileUserFragment: ProfileUserFragment) : () -> Unit {

    override fun invoke() {
        profileUserFragment.phoneViewModel.updateContacts()
    }
}
