/*
 * Shows a bottom sheet of two buttons whose view binding exists from onCreateView until
 * onDestroyView. configureDialog attaches a click listener to each button, and each listener is
 * built with a number and this fragment. The view model is shared with the host activity.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.LinearButtonsBinding
import app.clicks.ClickDispatcher
import app.employee.EmployeeFormViewModel
import app.observers.ActionClickListener
import app.ui.base.BaseBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DortaVexAddCardBottomSheetFragment : BaseBottomSheetDialog() {
    private var _binding: LinearButtonsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val viewModel: EmployeeFormViewModel by activityViewModel()

    override val contentView: View
        get() = binding.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LinearButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the binding and its views after the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()

        binding.run {
            firstButton.setOnClickListener(ClickDispatcher(2, this@DortaVexAddCardBottomSheetFragment))

            secondButton.setOnClickListener(ActionClickListener(1, this@DortaVexAddCardBottomSheetFragment))
        }
    }
}
