/*
 * Shows a bottom sheet that adds the user's payment card to the Google Pay wallet through push
 * provisioning. Tapping add shows a shared loading dialog and reads the active wallet ID, then the
 * stable hardware ID, and hands both to the view model. When the view model emits the address and
 * the opaque card data, a tokenize request is pushed and the sheet closes. Start and error events
 * close the loading dialog.
 */
package fr.telrador.benefits.ui.card.wallet.googlewallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBottomSheetDialog
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import dialog.DialogHolder
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentGoogleWalletInAppBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import app.benefits.observers.GoogleWalletBottomSheetArgs
import app.benefits.observers.GoogleWalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GoogleWalletInAppBottomSheetFragment : BaseBottomSheetDialog() {

    companion object {

        /**
         * Request code given to pushTokenize; onActivityResult does not check it and closes the
         * sheet on any result.
         */
        const val REQUEST_CREATE_WALLET = 0
    }

    /**
     * Only lastFourDigits is read from these arguments, as the card digits in the tokenize
     * request.
     */
    private val navArgs: GoogleWalletBottomSheetArgs by navArgs()

    private val viewModel: GoogleWalletViewModel by viewModel()

    /**
     * Assigned in configureDialog, so requestUserAddress and the provisioning observer fail with
     * an uninitialized-property error if they run before it.
     */
    private lateinit var tapAndPayClient: TapAndPayClient

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the non-null assertions
     * below assume calls fall inside that window.
     */
    private var binding: FragmentGoogleWalletInAppBottomSheetBinding? = null

    /* Events */

    override fun observeViewModels() {
        // The emitted value destructures into the user address and the opaque card payload that
        // retrieveProvisioningData fetched.
        viewModel.onProvisioningDataReady.observe(viewLifecycleOwner) { (userAddress, opaquePaymentCard) ->
            // Card network and token service provider codes are both 4
            val pushTokenizeRequest = PushTokenizeRequest.Builder()
                .setNetwork(4)
                .setTokenServiceProvider(4)
                .setOpaquePaymentCard(opaquePaymentCard)
                .setDisplayName(getString(R.string.bimpli))
                .setLastDigits(navArgs.lastFourDigits)
                .setUserAddress(userAddress)
                .build()

            tapAndPayClient.pushTokenize(requireActivity(), pushTokenizeRequest, REQUEST_CREATE_WALLET)
            // The sheet closes right after the wallet flow is launched, without waiting for its
            // result.
            dismiss()
        }

        // Closes the loading dialog opened in requestUserAddress once provisioning begins, and
        // clears the shared reference so no closed dialog stays held.
        viewModel.onProvisioningUtilStarted.observe(viewLifecycleOwner) {
            if (DialogHolder.loadingDialog?.isShowing == true) {
                DialogHolder.loadingDialog?.dismiss()
            }
            DialogHolder.loadingDialog = null
        }

        // On failure a technical error snackbar is shown and the same loading-dialog cleanup runs.
        viewModel.onDataRetrieveError.observe(viewLifecycleOwner) {
            makeAndShowTechnicalErrorSnackbar()
            if (DialogHolder.loadingDialog?.isShowing == true) {
                DialogHolder.loadingDialog?.dismiss()
            }
            DialogHolder.loadingDialog = null
        }
    }

    /* Functions */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGoogleWalletInAppBottomSheetBinding.inflate(inflater)
            .apply { binding = this }
            .root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding!!.root

    override fun configureDialog() {
        super.configureDialog()

        binding!!.apply {
            btAdd.setOnClickListener {
                requestUserAddress()
            }

            btCancel.setOnClickListener {
                dismiss()
            }
        }

        // Assigned here because requestUserAddress and the provisioning observer both depend on
        // it.
        tapAndPayClient = TapAndPay.getClient(requireContext())
    }

    /**
     * The lookups run in sequence: the hardware-ID request starts only after the wallet-ID task
     * completes, whether or not it succeeded.
     */
    fun requestUserAddress() {
        DialogHolder.showLoading(requireContext())

        // A failed wallet or hardware-ID lookup passes null instead of raising an error.
        tapAndPayClient.getActiveWalletId().addOnCompleteListener { wallet ->
            tapAndPayClient
                .getStableHardwareId()
                .addOnCompleteListener { task ->
                    viewModel.retrieveProvisioningData(wallet.takeIf { it.isSuccessful }?.result, task.takeIf { it.isSuccessful }?.result)
                }
        }
    }

    /**
     * Receives the result of pushTokenize and closes the sheet whatever the request or result
     * code.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dismiss()
    }
}
