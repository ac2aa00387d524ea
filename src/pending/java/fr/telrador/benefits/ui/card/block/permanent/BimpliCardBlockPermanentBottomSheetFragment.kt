package fr.telrador.benefits.ui.card.block.permanent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.binding.CardBlockPermanentBottomSheetBinding
import app.resources.R
import app.ui.base.BaseBottomSheetDialog
import cardblock.BlockCardViewModel
import cardblock.CardBlockBottomSheetArgs
import fr.telrador.benefits.common.model.open.User
import lambda.UserIdViewModel

/**
 * Bottom sheet for a permanent card block. The binding exists only from onCreateView until
 * onDestroyView, so every binding!! access must stay within that span.
 */
class BimpliCardBlockPermanentBottomSheetFragment : BaseBottomSheetDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CardBlockPermanentBottomSheetBinding
        .inflate(inflater, null, false)
        .also { binding = it }
        .root

    private var binding: CardBlockPermanentBottomSheetBinding? = null

    private val cardViewModel: CardBlockBottomSheetArgs by navArgs()
    private val permanentBlockViewModel: UserIdViewModel by activityViewModels()
    private val employeeViewModel: BlockCardViewModel by activityViewModels()

    override fun getContentView(): View = binding!!.root

    override fun configureDialog() {
        super.configureDialog()
        binding!!.button.setOnClickListener(::onClick)
    }

    override fun observeViewModels() {
        permanentBlockViewModel.user.observe(viewLifecycleOwner, ::handleUser)
        // Both this observer and the defaultData one write tvDescription, so whichever emits last
        // decides the text shown.
        employeeViewModel.employee.observe(viewLifecycleOwner) { employee ->
            binding!!.tvDescription.apply {
                visibility = View.VISIBLE
                text = getString(
                    if (employee?.isApzProductStatusInvalid!!)
                        R.string.jaltebex_card_block_permanent_inactive_description
                    else
                        R.string.jaltebex_card_block_permanent_description
                )
            }
        }
        employeeViewModel.defaultData.observe(viewLifecycleOwner) { _ ->
            binding!!.tvDescription.apply {
                visibility = View.VISIBLE
                text = getString(R.string.jaltebex_card_block_permanent_description)
            }
        }
    }

    /**
     * Each section is visible only when its flag on the user is set, and is GONE otherwise so it
     * takes no layout space.
     */
    private fun handleUser(user: User) {
        binding!!.apply {
            gvMultiproduct.visibility = if (user.hasMultiProduct) View.VISIBLE else View.GONE
            tvApz.visibility = if (user.hasMultiCardApz) View.VISIBLE else View.GONE
            tvMobility.visibility = if (user.hasMultiCardMobility) View.VISIBLE else View.GONE
        }
    }

    private fun onClick(view: View) {
        when (view.id) {
            // Only the bt_continue id sends a block request, using the userId from the navigation
            // arguments. Any other id is ignored.
            R.id.bt_continue -> permanentBlockViewModel.blockCard(
                userId = cardViewModel.requestCardBlock.userId,
            )
            else -> Unit
        }
    }

    /**
     * The binding is cleared before super so the sheet does not keep the destroyed view tree.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
