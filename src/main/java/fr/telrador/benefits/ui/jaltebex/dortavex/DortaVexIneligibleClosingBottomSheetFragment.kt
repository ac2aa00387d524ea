/*
 * Shows an ineligibility notice as a bottom sheet whose only action dismisses it. The binding is
 * created in onCreateView and released in onDestroyView, and getContentView and configureDialog
 * depend on it being set.
 */
package fr.telrador.benefits.ui.jaltebex.dortavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.databinding.FragmentBimpliPlusClosingIneligibleBinding

class DortaVexIneligibleClosingBottomSheetFragment: BaseBottomSheetDialog() {

    private var binding: FragmentBimpliPlusClosingIneligibleBinding? = null

    /**
     * Throws if the base class calls it outside the view lifecycle.
     */
    override fun getContentView(): View = binding!!.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBimpliPlusClosingIneligibleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()
        binding!!.btUnderstood.setOnClickListener {
            dismiss()
        }
    }
}
