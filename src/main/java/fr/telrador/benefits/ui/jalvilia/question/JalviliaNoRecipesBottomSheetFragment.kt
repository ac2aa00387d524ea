/*
 * Shows a fixed bottom sheet whose only action is a return button that dismisses it. The view
 * binding is created in onCreateView and cleared in onDestroyView, so getContentView and
 * configureDialog dereference it with !! and throw if the base dialog calls them outside that
 * window.
 */
package fr.telrador.benefits.ui.jalvilia.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.telrador.benefits.databinding.FragmentJalviliaNoRecipesBottomSheetBinding as ScrollTextBinding
import app.ui.base.BaseBottomSheetDialog
import resources.R

class JalviliaNoRecipesBottomSheetFragment : BaseBottomSheetDialog() {
    private var binding: ScrollTextBinding? = null

    override fun getContentView(): View = binding!!.root

    override fun configureDialog() {
        super.configureDialog()

        binding!!.btReturn.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_jalvilia_no_recipes_bottom_sheet, container, false
    ).apply {
        binding = ScrollTextBinding.bind(this)
    }

    override fun onDestroyView() {
        // The binding is dropped before the superclass teardown so the destroyed view hierarchy is
        // not held.
        binding = null
        super.onDestroyView()
    }
}
