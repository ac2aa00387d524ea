/*
 * Result screen after a card address step. It shows a title, a subtitle and optional info text
 * from its navigation arguments. The validate button, the home menu item and the back action all
 * call navigateToCardManager. That method chooses between two navigation actions by reading a
 * remote feature flag each time it is called. onCreateView builds the binding by hand from five
 * views and throws if any is missing.
 */
package fr.telrador.benefits.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import app.binding.JaltebexAddressResultBinding
import org.koin.android.ext.android.inject
import fr.telrador.benefits.R.layout as LayoutIds
import app.resources.ResourceIds
import app.benefits.navigation.JaltebexAddressResultFragmentArgs as JaltebexAddressResultArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel

class JaltebexAddressResultFragment : BaseAuthenticationFragment() {

    private val navArgs by navArgs<JaltebexAddressResultArgs>()

    private val remoteConfigManager by inject<RemoteConfigManager>()

    private var binding: JaltebexAddressResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_jaltebex_result, null, false)
        // `id` is updated before each lookup, so the exception reports the first missing view.
        var id = ResourceIds.bt_validate
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ResourceIds.info
            val info = ViewBindings.findChildViewById<MaterialTextView>(view, id)
            if (info != null) {
                id = ResourceIds.iv_shapes
                val shapes = ViewBindings.findChildViewById<ImageView>(view, id)
                if (shapes != null) {
                    id = ResourceIds.subtitle
                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                    if (subtitle != null) {
                        id = ResourceIds.title
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                        if (title != null) {
                            val newBinding =
                                JaltebexAddressResultBinding(view as ConstraintLayout, button, info, shapes, subtitle, title)
                            binding = newBinding
                            return newBinding.root
                        }
                    }
                }
            }
        }
        // a view required by the binding is missing from the layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Released with the views. initUI and bindViews dereference it with `!!` and must run
        // while the view exists.
        binding = null
        super.onDestroyView()
    }

    override fun initUI() {
        super.initUI()
        binding!!.apply {
            (title as MaterialTextView).setText(navArgs.title)
            (subtitle as MaterialTextView).setText(navArgs.subtitle)
            val infoText = navArgs.info
            // When info is null, the view keeps whatever visibility the layout gives it.
            if (infoText != null) {
                (info as MaterialTextView).apply {
                    isVisible = true
                    setText(infoText)
                }
            }
        }
    }

    override var menuId: Int? = 0

    /**
     * Only the home item is consumed and routed to the card manager. Any other item returns false.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        var consumed = false
        if (item.itemId == android.R.id.home) {
            navigateToCardManager()
            consumed = true
        }
        return consumed
    }

    override fun navigateBack() {
        // Back does not pop this screen. It goes to the card manager, like the button does.
        navigateToCardManager()
    }

    override fun bindViews() {
        binding!!.apply {
            button.setOnClickListener {
                navigateToCardManager()
            }
        }
    }

    private fun navigateToCardManager() {
        findNavController().navigate(
            if (remoteConfigManager.isEnabled(FeatureFlag.WIP_CADO_V2)) {
                ResourceIds.action_address_result_jaltebex_to_card_manager_v2
            } else {
                ResourceIds.action_address_result_jaltebex_to_card_manager
            },
            null,
            null
        )
    }

    // region ListViewModel special Fragment config
    override fun getViewModels() = arrayOf<ListViewModel<*>>()
    // endregion
}
