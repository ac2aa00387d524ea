/*
 * Displays a bottom sheet whose close button dismisses it and whose description shows the HTML
 * text passed as a navigation argument. The binding exists only from onCreateView to
 * onDestroyView. getContentView, configureDialog and applyRoundedBackground all dereference it
 * with !!, so the base dialog may call them only while the view exists.
 */
package fr.telrador.benefits.ui.cado

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.databinding.FragmentCadoVoucherGcuBottomSheetBinding
import fr.telrador.benefits.ui.common.tools.setHtmlText

class CadoGcuBottomSheetFragment : BaseBottomSheetDialog() {

    private val args by navArgs<CadoGcuBottomSheetFragmentArgs>()
    private var binding: FragmentCadoVoucherGcuBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCadoVoucherGcuBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getContentView(): View {
        return binding!!.root
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.bClose.setOnClickListener {
            dismiss()
        }
    }

    override fun applyRoundedBackground() {
        super.applyRoundedBackground()
        // The argument text is rendered as HTML, and this happens only after the base class has
        // applied its rounded background.
        binding!!.description.setHtmlText(args.text)
    }
}
