/*
 * Shows a confirmation screen for the donation carried in the navigation arguments and submits it
 * through a view model shared with the activity. The association's name, logo and the amount are
 * filled from those arguments, and two views either pop back or submit. The view model's loading,
 * error and success events drive a progress dialog, an error dialog, or a cache clear followed by
 * navigation to the result screen. When the OTP feature flag is on, a true value written under a
 * key in this back-stack entry's saved state also triggers submission.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import dialog.DialogHolder
import com.bumptech.glide.request.RequestOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.loadBase64
import fr.telrador.benefits.ui.common.tools.showTechnicalErrorDialog
import fr.telrador.benefits.databinding.FragmentJaltebexDonationConfirmationBinding as ListScreenBinding
import app.ui.listeners2.DonationConfirmationFragmentArgs
import app.ui.listeners2.DonationResultFragmentArgs
import app.ui.listeners2.SendDonationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.R
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

class DonationConfirmationFragment :
    BaseAuthenticationFragment(hasActionBar = false) {

    private var _binding: ListScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so the same instance outlives this fragment's view and can be reached from
     * other fragments of the activity.
     */
    private val viewModel: SendDonationViewModel by activityViewModel()

    private val args: DonationConfirmationFragmentArgs by navArgs()
    private val remoteConfigManager: RemoteConfigManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root's layout params come from the layout file
        // alone.
        _binding = ListScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not held by this fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun bindViews() {
        // Cancelling only navigates back and sends nothing.
        binding.listView.setOnClickListener { cancel() }
        binding.groupView.setOnClickListener { submitDonation() }
    }

    override fun setupActionBar() {
        super.setupActionBar()
        val donation = args.sendDonation
        // The amount is inserted into the string resource's format, for example an amount of 10
        // fills the resource's placeholder with 10.
        binding.titleText.setText(getString(R.string.donation_total_amount_with_euro_currency, donation.amount))
        binding.refreshView.text = donation.association.name
        // The logo field is handed to the loadBase64 extension and center-cropped into the image
        // view.
        Glide.with(requireContext()).loadBase64(donation.association.logoUrl)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.imageView)
    }

    override fun setupListeners() {
        super.setupListeners()
        val context = requireContext()

        viewModel.hasItems.observe(viewLifecycleOwner) { loading ->
            if (loading) DialogHolder.show(context) else DialogHolder.dismissDialogs(context)
        }

        // An error event shows a dialog only when the view model holds a message; with a null
        // message nothing is shown.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            viewModel.lastErrorMessage?.let { message ->
                context.showTechnicalErrorDialog(code = message)
            }
        }

        viewModel.successEvent.observe(viewLifecycleOwner) {
            // The balance has changed: the cached accounts go. The same donation from this
            // screen's arguments is forwarded to the result screen, without the receipt's delay
            // when no receipt was asked for.
            context.eraseCache()
            val donation = if (args.receiveCertificate) args.sendDonation else args.sendDonation.copy(certificateDeliveryDelay = null)
            findNavController().navigate(R.id.action_jaltebex_donation_confirmation_to_result, DonationResultFragmentArgs(donation).toBundle())
        }

        viewModel.hasItems.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) DialogHolder.show(context) else DialogHolder.dismissDialogs(context)
        }

        // The flag is read once per view creation, so a change takes effect on the next
        // setupListeners call.
        if (remoteConfigManager.isEnabled(FeatureFlag.ACTIVATE_OTP)) {
            // The OTP screen reports a successful check through the saved state of this entry
            findNavController().currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>("OTP_SUCCESS_KEY")
                ?.observe(viewLifecycleOwner) {
                    if (it) {
                        // The result is consumed once so a recreated view does not submit again.
                        findNavController().currentBackStackEntry?.savedStateHandle?.set("OTP_SUCCESS_KEY", false)
                        submitDonation()
                    }
                }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    private fun submitDonation() {
        val donation = args.sendDonation
        val address = args.address
        val receiveCertificate = args.receiveCertificate
        val email = args.email
        // Submission is not awaited here; its outcome comes back through the loading, error and
        // success events observed above.
        viewModel.submitDonation(donation.association.id, donation.amount, address, receiveCertificate, email)
    }

    private fun cancel() {
        // Returns to the previous back-stack entry without touching the view model.
        findNavController().popBackStack()
    }
}
