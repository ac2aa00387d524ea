/*
 * Shows the bottom sheet for permanently blocking a card and sends the user on when they continue.
 * The view binding is created in onCreateView, used by the base class hooks and the observers, and
 * cleared in onDestroyView. Two view models shared with the activity drive the content: the user's
 * flags show or hide the multi-product rows, and the employee's product status picks the
 * description text. Pressing continue navigates onward and passes isEcard from the navigation
 * arguments.
 */
package fr.telrador.benefits.ui.card.block.permanent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.databinding.CardBlockPermanentBottomSheetBinding
import fr.telrador.benefits.R
import app.ui.base.BaseBottomSheetDialog
import cardblock.BlockCardViewModel
import cardblock.BimpliCardBlockPermanentBottomSheetFragmentArgs as CardBlockBottomSheetArgs
import fr.telrador.benefits.common.model.open.User
import lambda.UserIdViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BimpliCardBlockPermanentBottomSheetFragment : BaseBottomSheetDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CardBlockPermanentBottomSheetBinding
        .inflate(inflater, null, false)
        .also { binding = it }
        .root

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access below
     * relies on being called in that window.
     */
    private var binding: CardBlockPermanentBottomSheetBinding? = null

    /**
     * Despite its name, this holds the navigation arguments; only isEcard is read from it, in
     * onClick.
     */
    private val cardViewModel: CardBlockBottomSheetArgs by navArgs()
    /**
     * Scoped to the activity, so this fragment observes the same instance as other screens hosted
     * by that activity.
     */
    private val permanentBlockViewModel: UserIdViewModel by activityViewModel()
    private val employeeViewModel: BlockCardViewModel by activityViewModel()

    override fun getContentView(): View = binding!!.root

    override fun configureDialog() {
        super.configureDialog()
        binding!!.btContinue.setOnClickListener(::onClick)
    }

    override fun observeViewModels() {
        // Null users are skipped, so the rows keep the visibility set in the layout until a real
        // user arrives.
        permanentBlockViewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }
        employeeViewModel.loadEmployee().observe(viewLifecycleOwner) { employee ->
            binding!!.tvDescription.apply {
                visibility = View.VISIBLE
                // A true isApzProductStatusInvalid picks the inactive wording, and false picks the
                // standard one.
                text = getString(
                    if (employee?.isApzProductStatusInvalid!!)
                        R.string.jaltebex_card_block_permanent_inactive_description
                    else
                        R.string.jaltebex_card_block_permanent_description
                )
            }
        }
        // Any emission, whatever its value, switches back to the standard description and replaces
        // the inactive text chosen above.
        employeeViewModel.removeEventsLive.observe(viewLifecycleOwner) { _ ->
            binding!!.tvDescription.apply {
                visibility = View.VISIBLE
                text = getString(R.string.jaltebex_card_block_permanent_description)
            }
        }
    }

    private fun handleUser(user: User) {
        binding!!.apply {
            // GONE rather than INVISIBLE, so a hidden row takes no space in the sheet.
            gvMultiproduct.visibility = if (user.hasMultiProduct) View.VISIBLE else View.GONE
            tvApz.visibility = if (user.hasMultiCardApz) View.VISIBLE else View.GONE
            tvMobility.visibility = if (user.hasMultiCardMobility) View.VISIBLE else View.GONE
        }
    }

    private fun onClick(view: View) {
        when (view.id) {
            // Only bt_continue goes on, to the reason's screen, which is told whether the card is an
            // e-card. Any other id is ignored.
            R.id.bt_continue -> findNavController().navigate(
                R.id.action_bimpli_card_block_permanent_bottom_sheet_to_card_block,
                bundleOf("isEcard" to cardViewModel.isEcard)
            )
            else -> Unit
        }
    }

    override fun onDestroyView() {
        // Dropped before super so that no reference to the destroyed view hierarchy stays on the
        // fragment.
        binding = null
        super.onDestroyView()
    }
}
