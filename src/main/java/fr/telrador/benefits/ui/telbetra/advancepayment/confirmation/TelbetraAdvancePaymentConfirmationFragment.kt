/*
 * Confirms an advance payment whose amount and instant flag come from Safe Args navigation
 * arguments. The title shows the formatted amount, and the description depends on whether the
 * payment is instantaneous. Both the button and the home item call navigateBack, which flags the
 * hub entry to update its balance and then pops back to it. The binding exists only between
 * onCreateView and onDestroyView, so each binding!! access must happen in that window.
 */
package fr.telrador.benefits.ui.telbetra.advancepayment.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import advancepayment2.TelbetraAdvancePaymentConfirmationFragmentArgs as AdvancePaymentConfirmationFragmentArgs
import fr.telrador.benefits.databinding.FragmentTelbetraAdvancePaymentConfirmationBinding as TelbetraAdvancePaymentConfirmationBinding
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.ui.common.tools.formatAmount

class TelbetraAdvancePaymentConfirmationFragment : BaseAuthenticationFragment() {

    /**
     * Despite its name this holds navigation arguments, not a view model; navArgs reads them
     * lazily from the fragment's arguments bundle.
     */
    private val viewModel by navArgs<AdvancePaymentConfirmationFragmentArgs>()

    private var binding: TelbetraAdvancePaymentConfirmationBinding? = null
    override var menuId: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TelbetraAdvancePaymentConfirmationBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the base teardown so the fragment keeps no reference to views that are
        // being destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return emptyArray()
    }

    override fun setupActionBar() {
        super.setupActionBar();
        with(binding!!){
            tvTitle.text = getString(StringIds.telbetra_advance_payment_confirmation_title, viewModel.amount.formatAmount())

            if (viewModel.isInstantaneous) {
                tvDescription.text = getString(StringIds.telbetra_advance_payment_confirmation_instantaneous_description)
                // Only this branch changes visibility; in the standard case the view keeps the
                // visibility set in the layout.
                tvAdditionalInformation.visibility = View.VISIBLE
            } else {
                tvDescription.text = getString(StringIds.telbetra_advance_payment_confirmation_standard_description)
            }
        }
    }

    override fun bindViews() {
        binding!!.button.setOnClickListener {
            navigateBack()
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }
            else -> false
        }
    }

    override fun getMenuResId(): Int? {
        return menuId
    }

    override fun navigateBack() {
        val directions = findNavController()
        val backDestination = app.resources.ResourceIds.navigation_telbetra_hub
        // getBackStackEntry throws IllegalArgumentException if the hub is not on the back stack;
        // the hub can read this flag from its SavedStateHandle once it is shown again.
        directions.getBackStackEntry(backDestination).savedStateHandle["UPDATE_BALANCE_KEY"] =
            true

        // Not inclusive: every entry above the hub is popped and the hub itself stays.
        directions.popBackStack(backDestination, false)
    }
}
