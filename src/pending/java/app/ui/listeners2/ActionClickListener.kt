/*
 * Serves as one click listener for several screens. It chooses the action by actionId and casts
 * the untyped arg1 and arg2 to the types that action expects. Ids 0 to 4 each name a fixed pair of
 * types, and every other id falls to the service-adapter case. The creator's id and arguments must
 * therefore match, or a cast throws when the view is clicked.
 */
package app.ui.listeners2

import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.ProfileUserBinding
import spend.cards.EquipmentCardsAdapter
import fr.telrador.benefits.common.model.EquipmentCard
import fr.telrador.benefits.ui.jaltebex.donation.DonationReceiveTaxDocBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation
import fr.telrador.benefits.ui.cado.hub.CadoHubFragment
import fr.telrador.benefits.ui.common.tools.hideKeyboard
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.dashboard.view.DashboardJaltebexBalanceView
import fr.telrador.benefits.ui.profile.user.ProfileUserFragment
import app.ui.listeners.OnlineRetryAction
import app.ui.listeners.UpdateContactsAction
import resources.R
import app.spend.ServiceAdapter
import app.spend.SpendService

class ActionClickListener(val actionId: Int, val arg1: Any?, val arg2: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            // Moves from the tax-document sheet to the address form, passing the donation in a
            // Bundle under the key that fromBundle reads.
            0 -> {
                val fragment = arg1 as DonationReceiveTaxDocBottomSheetFragment
                val donation = arg2 as SendDonation
                fragment.findNavController().navigate(
                    R.id.action_jaltebex_donation_receive_tax_return_doc_to_address_form,
                    DonationReceiveTaxDocBottomSheetFragmentArgs(donation).toBundle(),
                    null
                )
            }
            // Routes the click through the fragment's own menu handling, as if that menu item had
            // been selected.
            1 -> {
                val fragment = arg1 as CadoHubFragment
                val alertMenuItem = arg2 as MenuItem
                fragment.onOptionsItemSelected(alertMenuItem)
            }
            2 -> {
                val view = arg1 as DashboardJaltebexBalanceView
                val supplementaryPaymentId = arg2 as String
                // With no balanceListener set, the click does nothing.
                view.balanceListener?.onError(supplementaryPaymentId)
            }
            3 -> {
                val fragment = arg1 as ProfileUserFragment
                val binding = arg2 as ProfileUserBinding
                fragment.pendingRequest = 2
                // Edit mode and a requested update both push the typed contact into the form and
                // run UpdateContactsAction through runOnline. Otherwise only OnlineRetryAction
                // runs. The keyboard is hidden in every branch.
                if (fragment.editMode) {
                    fragment.viewModel.userForm.contactField.update(binding.contactInput.text.toString())
                    fragment.hideKeyboard()
                    fragment.runOnline(action = UpdateContactsAction(fragment))
                } else if (fragment.updateRequested) {
                    fragment.viewModel.userForm.contactField.update(binding.contactInput.text.toString())
                    fragment.hideKeyboard()
                    fragment.runOnline(action = UpdateContactsAction(fragment))
                } else {
                    fragment.hideKeyboard()
                    fragment.runOnline(action = OnlineRetryAction(fragment))
                }
            }
            4 -> {
                val adapter = arg1 as EquipmentCardsAdapter
                val card = arg2 as EquipmentCard
                adapter.itemClick(card)
            }
            else -> {
                // Reached by every actionId other than 0 to 4, including negative ones.
                val adapter = arg1 as ServiceAdapter
                val service = arg2 as SpendService
                adapter.listener(service)
            }
        }
    }
}
