/*
 * Asks the user to accept the cagnotte terms in a bottom sheet, where the access button follows a
 * checkbox. Accepting goes through CagnotteGcuViewModel. Its loading stream shows or clears the
 * shared blocking dialog. On success, the cached data is erased, the cagnotte opens and the sheet
 * closes, while any error shows a technical snackbar and closes the sheet too.
 */
package fr.telrador.benefits.ui.cgu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseLauncherBottomSheet
import app.ui.base.ListViewModel
import dialog.DialogHolder
import fr.telrador.benefits.databinding.FragmentCagnotteGcuBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.eraseCache
import fr.telrador.benefits.ui.common.tools.makeAndShowTechnicalErrorSnackbar
import fr.telrador.benefits.ui.common.tools.navigateToCagnotte
import gcu.CagnotteGcuViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CagnotteGcuBottomSheetFragment : BaseLauncherBottomSheet() {

    private var _binding: FragmentCagnotteGcuBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel: CagnotteGcuViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCagnotteGcuBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Returns the same root that onCreateView inflated, so it can only be called while the view
     * exists.
     */
    override fun getContentView(): View = binding.root

    override fun configureDialog() {
        super.configureDialog()
        with(binding) {
            btAccess.setOnClickListener {
                viewModel.accept()
            }
            btCancel.setOnClickListener {
                // Unlike accept, cancel closes the sheet at once, without waiting for any result
                // from the view model.
                viewModel.cancel()
                dismiss()
            }
            // The access button follows the checkbox, so accept can be clicked only while the
            // terms are ticked.
            cbCgu.setOnCheckedChangeListener { _, isChecked ->
                btAccess.isEnabled = isChecked
            }
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        val context = requireContext()
        val boundViewModel = viewModel
        boundViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                // True shows the shared dialog. False dismisses it only if it is showing, then
                // drops the holder's reference either way.
                DialogHolder.show(context)
            } else {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }
        }
        boundViewModel.successEvent.observe(viewLifecycleOwner) {
            // The cache is erased before the cagnotte screen opens, and the sheet closes last.
            context.eraseCache()
            navigateToCagnotte()
            dismiss()
        }
        // Every error closes the sheet after a generic technical snackbar, and nothing from the
        // error itself is shown.
        boundViewModel.errors.observe(this) {
            makeAndShowTechnicalErrorSnackbar()
            dismiss()
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    companion object {
        const val ZERO = 0
    }
}
