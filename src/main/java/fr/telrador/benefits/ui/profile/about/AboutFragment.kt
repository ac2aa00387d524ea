/*
 * Shows the about screen, where each of four rows opens a destination through shared navigation
 * helpers, three of them by a destination id. It uses no view models and keeps its view binding
 * only between onCreateView and onDestroyView.
 */
package fr.telrador.benefits.ui.profile.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentProfileAboutBinding as ScrollBinding
import fr.telrador.benefits.ui.common.tools.navigateToCustom
import fr.telrador.benefits.ui.common.tools.navigateToUeProfile
import resources.R

class AboutFragment : BaseAuthenticationFragment() {
    private var mutableBinding: ScrollBinding? = null
    private val binding get() = mutableBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mutableBinding = ScrollBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view it references.
        mutableBinding = null
        super.onDestroyView()
    }

    /**
     * No view models back this screen, so an empty array is returned.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = emptyArray()

    override fun bindViews() {
        binding.apply {
            headerView.setOnClickListener { navigateToUeProfile() }
            // These ids come from resources.R, imported here in place of the app module's R.
            bodyView.setOnClickListener { navigateToCustom(R.id.idNavCgu) }
            footerView.setOnClickListener { navigateToCustom(R.id.idNavNotice) }
            dataHolder.setOnClickListener { navigateToCustom(R.id.idNavCgvTiers) }
        }
    }
}
