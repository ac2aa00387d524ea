/*
 * Asks the user for an opinion in a bottom sheet. Three views forward taps to a sheet-scoped
 * OpinionViewModel, and its destination LiveData decides what happens next. The sheet either opens
 * the store listing, replaces itself with the contact sheet, or just closes. Any dismissal then
 * asks the activity-scoped instance to save the opinion. The binding exists only between
 * onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.opinion

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentOpinionRequestBottomSheetBinding as CardLayoutBinding
import app.opinion.OpinionViewModel
import app.opinion.OpinionViewModel.OpinionDestination
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds

class OpinionRequestBottomSheetFragment : BaseLauncherBottomSheet() {

    private val viewModel by viewModel<OpinionViewModel>()
    /** The shell's, which outlives this sheet: the save on dismissal is not disposed with it. */
    private val shellOpinionViewModel by activityViewModel<OpinionViewModel>()

    private var _binding: CardLayoutBinding? = null
    /**
     * Throws if read while _binding is null, which means before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getContentView(): View = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Nulling before super drops the sheet's hold on the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    // region Configure dialog
    override fun configureDialog() {
        super.configureDialog()

        with(binding) {
            buttonView.setOnClickListener { viewModel.collectUserOpinion() }
            firstImageView.setOnClickListener { viewModel.requestLater() }
            labelView.setOnClickListener { viewModel.gaveHisOpinion() }
        }
    }
    // endregion

    // region Observe viewmodels
    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(viewModel)
    }

    override fun observeViewModels() {
        super.observeViewModels()

        // Observing with the fragment as owner stops delivery once the fragment is destroyed.
        viewModel.destination.observe(this) {
            // Any other destination, including null, only closes the sheet.
            when (it) {
                OpinionDestination.STORE -> {
                    val severalPackages = """https://play.google.com/store/apps/details?id=com.example.app"""
                    val severalPackagesIntent = Intent(Intent.ACTION_VIEW, Uri.parse(severalPackages))
                    startActivity(severalPackagesIntent)
                    // Dismissing after launching the store keeps the sheet from still showing on
                    // return, and it runs onDismiss, which saves.
                    dismiss()
                }
                OpinionDestination.OPINION_FORM -> {
                    // Popping first makes the contact sheet replace this one on the back stack
                    // instead of stacking above it.
                    findNavController().popBackStack()
                    findNavController().navigate(ResourceIds.navigation_opinion_contact_bottom_sheet)
                }
                else -> dismiss()
            }
        }
    }
    // endregion

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        shellOpinionViewModel.saveOpinion()
    }
}
