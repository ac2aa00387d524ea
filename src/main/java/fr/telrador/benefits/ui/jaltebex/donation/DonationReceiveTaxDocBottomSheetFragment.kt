/*
 * Bottom sheet that asks whether a donation tax receipt is wanted. Both buttons hand the donation
 * from the navigation arguments to a DonationClickListener. The view binding exists only between
 * onCreateView and onDestroyView. getContentView and configureDialog go through it, so they must
 * run while the view exists. The TaxDocViewModel is given to the base class through getViewModels.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.BottomSheetDonationReceiveTaxDocBinding as MultiViewBinding
import donation.DonationClickListener
import app.ui.listeners2.DonationReceiveTaxDocBottomSheetFragmentArgs
import donation.TaxDocViewModel

class DonationReceiveTaxDocBottomSheetFragment : BaseLauncherBottomSheet() {
    private var _binding: MultiViewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: TaxDocViewModel by viewModels()
    private val args by navArgs<DonationReceiveTaxDocBottomSheetFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MultiViewBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Nulled before super so the fragment stops holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View = binding.root

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun configureDialog() {
        super.configureDialog()
        // Both buttons receive the same donation argument: declining goes on without a receipt.
        val donation = args.sendDonation
        binding.apply {
            // The decline listener differs only by passing false as the third argument. The
            // validate listener uses that parameter's default.
            btDecline.setOnClickListener(
                DonationClickListener(this@DonationReceiveTaxDocBottomSheetFragment, donation, false)
            )
            btValidate.setOnClickListener(
                DonationClickListener(this@DonationReceiveTaxDocBottomSheetFragment, donation)
            )
        }
    }
}
