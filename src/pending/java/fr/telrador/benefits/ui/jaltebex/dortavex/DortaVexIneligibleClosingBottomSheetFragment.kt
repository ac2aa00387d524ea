package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetDialog
import app.binding.HeaderFooterBinding

class DortaVexIneligibleClosingBottomSheetFragment: BaseBottomSheetDialog() {

    private var binding: HeaderFooterBinding? = null

    override val contentView: View
        get() = binding!!.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here. The base dialog takes the view through contentView.
        binding = HeaderFooterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs after the view is created, so binding is set here.
     */
    override fun configureDialog() {
        super.configureDialog()
        binding!!.btUnderstood.setOnClickListener {
            dismiss()
        }
    }
}
