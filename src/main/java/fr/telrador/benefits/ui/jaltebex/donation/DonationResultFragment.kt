/*
 * Confirmation screen shown after a donation is sent. When the donation carries a certificate
 * delivery delay, that delay is written into the subtitle text. Both the validate button and the
 * toolbar home item call navigateBack. navigateBack moves forward to the account screen through a
 * navigation action instead of popping the back stack. No other listeners or view bindings are set
 * up.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment2
import fr.telrador.benefits.databinding.FragmentJaltebexDonationResultBinding as ToolbarBinding
import app.ui.listeners2.DonationResultFragmentArgs
import fr.telrador.benefits.R

class DonationResultFragment :
        BaseFragment2() {
    private var _binding: ToolbarBinding? = null
    private val binding get() = _binding!!
    private val args by navArgs<DonationResultFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ToolbarBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // With no delay, the delay view keeps its layout text. toInt() turns the value into the
        // Int the format string receives.
        args.sendDonation.certificateDeliveryDelay?.let { delayDays ->
            binding.delay.text =
                    getString(R.string.donation_confirmation_dialog_subtitle, delayDays.toInt())
        }
        binding.btValidate.setOnClickListener { navigateBack() }
    }


    override fun navigateBack() {
        // Passes no arguments and no nav options. The destination is whatever the action defines.
        findNavController().navigate(
            R.id.action_jaltebex_donation_result_to_account,
            null,
            null
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                return true
            }
        }
        // Other menu items return false without calling super.
        return false
    }

    /**
     * All setup is done in setupActionBar, so these overrides stay empty.
     */
    override fun setupListeners() {}

    override fun bindViews() = Unit
}
