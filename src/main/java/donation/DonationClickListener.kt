/*
 * Sends a tap on a tax receipt choice to one of two navigation actions, with the donation in that
 * destination's arguments. The receiveCertificate flag, which defaults to true, picks the action.
 */
package donation

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.listeners2.DonationConfirmationFragmentArgs
import app.ui.listeners2.DonationReceiveTaxDocBottomSheetFragmentArgs
import fr.telrador.benefits.R
import fr.telrador.benefits.ui.jaltebex.donation.DonationReceiveTaxDocBottomSheetFragment
import fr.telrador.benefits.ui.jaltebex.donation.model.SendDonation

/**
 * The tax receipt choice: with [receiveCertificate], the postal address form that the receipt is
 * sent to, otherwise the confirmation of the donation without a receipt.
 */
class DonationClickListener(
    private val fragment: DonationReceiveTaxDocBottomSheetFragment,
    private val donation: SendDonation,
    private val receiveCertificate: Boolean = true
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The flag is a private val, so a given listener always takes the same branch.
        if (receiveCertificate) {
            // The address form's arguments carry only the donation.
            fragment.findNavController().navigate(
                R.id.action_jaltebex_donation_receive_tax_return_doc_to_address_form,
                DonationReceiveTaxDocBottomSheetFragmentArgs(donation).toBundle()
            )
        } else {
            // The confirmation is told outright that no receipt was asked for.
            fragment.findNavController().navigate(
                R.id.action_jaltebex_donation_receive_tax_return_doc_to_confirmation,
                DonationConfirmationFragmentArgs(donation, receiveCertificate = false).toBundle()
            )
        }
    }
}
