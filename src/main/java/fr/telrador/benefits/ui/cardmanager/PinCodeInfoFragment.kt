/*
 * Shows a fixed information screen about the card PIN code, with parts of its description set in
 * bold. It uses no view models and binds no data. Its only work is inflating the layout and
 * styling the description once the views are set up.
 */
package fr.telrador.benefits.ui.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ListViewModel as BaseViewModel
import app.ui.base.BaseAuthenticationFragment as BasicFragment
import fr.telrador.benefits.R
import fr.telrador.benefits.databinding.FragmentPinCodeInfoBinding
import fr.telrador.benefits.ui.common.tools.setSpannableBoldText

class PinCodeInfoFragment : BasicFragment() {

    private var binding: FragmentPinCodeInfoBinding? = null

    override fun bindViews() {}

    override fun getViewModels(): Array<BaseViewModel<*>> = emptyArray()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPinCodeInfoBinding.inflate(inflater).apply { binding = this }.root

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()
    }

    override fun setupViews() {
        super.setupViews()

        // Passes the description text, a null second argument and one highlights resource, spread
        // as varargs, to the styling helper.
        binding!!.tvDescription.setSpannableBoldText(
            R.string.pin_code_info_screen_description,
            null,
            *intArrayOf(R.string.pin_code_info_screen_description_highlights),
        )
    }
}
