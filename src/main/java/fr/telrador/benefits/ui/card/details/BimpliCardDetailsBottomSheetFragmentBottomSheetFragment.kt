/*
 * Shows a card details bottom sheet with a close button and two sections whose visibility follows
 * the user held by the activity-scoped UserIdViewModel. The binding exists only between
 * onCreateView and onDestroyView. Every use of binding!! here assumes it runs inside that window.
 */
package fr.telrador.benefits.ui.card.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BaseBottomSheetDialog
import fr.telrador.benefits.databinding.BimpliCardDetailsBottomSheetBinding
import fr.telrador.benefits.common.model.open.User
import lambda.UserIdViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BimpliCardDetailsBottomSheetFragmentBottomSheetFragment : BaseBottomSheetDialog() {

    private val viewModel: UserIdViewModel by activityViewModel()

    private var binding: BimpliCardDetailsBottomSheetBinding? = null
    /**
     * This override reads the binding with !!, so it throws if called before onCreateView or after
     * onDestroyView.
     */
    override fun getContentView(): View = binding!!.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BimpliCardDetailsBottomSheetBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun configureDialog() {
        super.configureDialog()

        binding!!.btClose.setOnClickListener {
            dismiss()
        }
    }

    override fun observeViewModels() {
        // Null users are skipped, so both sections keep their previous or inflated visibility.
        viewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }
    }

    private fun handleUser(user: User) {
        binding!!.apply {
            // Each section is hidden, not just left empty, when its flag is false.
            cApz.isVisible = user.hasMultiCardApz
            cMobility.isVisible = user.hasMultiCardMobility
        }
    }
}
