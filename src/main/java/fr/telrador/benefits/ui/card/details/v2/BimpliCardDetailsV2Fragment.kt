/*
 * Loads a list of services for the current user and shows it in an adapter on
 * binding.firstImageView, kept in step with a ServicesViewModel. bindViews starts a REFRESH load
 * fed by the user stream, with each emission mapped through UserSyncHandler. setupActionBar
 * installs the adapter, and setupListeners then observes viewModel.services and applies each new
 * list through a DiffUtil result. The binding exists only between onCreateView and onDestroyView,
 * and setupListeners depends on setupActionBar having already set the adapter.
 */
package fr.telrador.benefits.ui.card.details.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentBimpliCardDetailsV2Binding as CardLayoutBinding
import app.details.ServiceAdapter as BimpliCardDetailsV2Adapter
import app.details.ServicesViewModel
import app.details.UserSyncHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class BimpliCardDetailsV2Fragment : BaseAuthenticationFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below is valid only
     * while the view exists.
     */
    private var binding: CardLayoutBinding? = null

    private val viewModel by viewModel<ServicesViewModel>()

    override fun bindViews() {
        val servicesViewModel = viewModel
        servicesViewModel.load(
            servicesViewModel.userRepository.observeUser().map(
                UserSyncHandler(servicesViewModel)
            ),
            ServicesViewModel.LoadAction.REFRESH
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is ignored and the layout is not attached, so the returned root is left
        // for the fragment to attach.
        val binding = CardLayoutBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        binding!!.firstImageView.adapter = BimpliCardDetailsV2Adapter()
    }

    override fun setupListeners() {
        super.setupListeners()
        // This cast fails unless setupActionBar has already put a BimpliCardDetailsV2Adapter on
        // the view.
        val adapter = binding!!.firstImageView.adapter as BimpliCardDetailsV2Adapter
        viewModel.services.observe(viewLifecycleOwner) { list ->
            // Diff against the current items before swapping in the new list
            val diff = DiffUtil.calculateDiff(BimpliCardDetailsV2Adapter.ServiceDiffCallback(adapter.present, list))
            // present must hold the new list before dispatch so the adapter binds new items; for
            // example, going from [A,B] to [B,C] reports a removal at 0 and an insert at 1.
            adapter.present = list
            diff.dispatchUpdatesTo(adapter)
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)
}
