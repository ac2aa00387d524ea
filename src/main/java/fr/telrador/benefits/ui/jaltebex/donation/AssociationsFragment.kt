/*
 * Shows the associations for product APZ in a RecyclerView, or an empty-state group when there are
 * none. The binding exists only between onCreateView and onDestroyView, and setupActionBar and
 * setupListeners dereference it with !!, so calling either outside that window throws. The adapter
 * created in setupActionBar forwards taps to the view model, and goToDonationEventSource then
 * navigates to the donation screen.
 */
package fr.telrador.benefits.ui.jaltebex.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listeners2.AssociationAdapter
import app.ui.listeners2.AssociationsViewModel
import app.ui.listeners2.DonationFragmentArgs
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentJaltebexAssociationsBinding as AssociationsBinding
import dialog.DialogHolder
import fr.telrador.benefits.common.model.telrador.ProductId
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import fr.telrador.benefits.R.string as StringIds

class AssociationsFragment : BaseAuthenticationFragment(hasActionBar = false) {

    /**
     * Kept nullable so the fragment holds no views after onDestroyView.
     */
    private var binding: AssociationsBinding? = null

    /**
     * Assigned in setupActionBar; the associations observer reads it, so that observer must not
     * fire before setupActionBar runs.
     */
    private lateinit var associationAdapter: AssociationAdapter

    private val viewModel: AssociationsViewModel by viewModel()

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(viewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = AssociationsBinding.inflate(inflater)
        binding = v
        return v.root
    }

    override fun onDestroyView() {
        binding = null

        super.onDestroyView()

    }

    override fun setupActionBar() {
        super.setupActionBar()

        val context = requireContext()
        associationAdapter = AssociationAdapter { clickedAssociation ->
            viewModel.onAssociationSelected(clickedAssociation)
        }

        val b = binding!!
        b.rvAssociations.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = associationAdapter
        }
    }

    override fun bindViews() = Unit

    override fun setupListeners() {
        super.setupListeners()

        val dialogHolder = DialogHolder
        val context = requireContext()

        // The flag acts as a loading state: true shows the shared dialog, and false dismisses it
        // if it is showing and clears the reference.
        viewModel.hasItems.observe(viewLifecycleOwner, { loading ->
            if (loading) {
                dialogHolder.show(context)
            } else {
                if (dialogHolder.dialog?.isShowing == true) dialogHolder.dialog?.dismiss()
                dialogHolder.dialog = null
            }
        })

        viewModel.donations(ProductId.APZ)

        viewModel.associations(ProductId.APZ).observe(viewLifecycleOwner, { associations ->
            val isEmpty = associations.isEmpty()
            if (isEmpty) {
                val b = binding!!
                b.grEmpty.visibility = View.VISIBLE
                b.rvAssociations.visibility = View.GONE
            } else {
                val b = binding!!
                b.grEmpty.visibility = View.GONE
                b.rvAssociations.visibility = View.VISIBLE
                // A count of exactly one uses the single-choice message; any larger count uses the
                // general subtitle.
                b.tvSubtitle.setText(
                    when (associations.size) {
                        1 -> StringIds.donation_choice_message_single
                        else -> StringIds.jaltebex_associations_subtitle
                    }
                )
                // Copied into a fresh mutable list so the padding below can be appended without
                // touching the emitted list.
                associationAdapter.associations = associations.toMutableList()

                val size = associations.size
                // For example, two associations give a three-entry list ending in null, while
                // three or more get no padding. Zero never reaches this branch.
                val isPadding = size in 1..2
                // one or two associations get a trailing null entry
                if (isPadding) associationAdapter.associations.add(null)

                // A full refresh is used because the whole list is replaced.
                associationAdapter.notifyDataSetChanged()
            }
        })
        // Each emitted value becomes the DonationFragmentArgs bundle for the donation destination.
        viewModel.goToDonationEventSource.observe(viewLifecycleOwner, { goToDonation ->
            findNavController().navigate(ResourceIds.navigation_jaltebex_donation, DonationFragmentArgs(goToDonation).toBundle())
        })
    }
}
