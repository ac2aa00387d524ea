/*
 * Shows the product cards a user can add, and sends each card's click to a navigation destination
 * or, for the bimpli card, to a preorder call. Observed data decides which cards show: the comiteo
 * card hides once the provider has comiteo, the bimpli card appears for a user without a card, and
 * the telbetra card follows the eligibility state only when the remote flag is on. The blocking
 * navigation argument removes up navigation, shows a logout button, changes the title and makes
 * back do nothing. The view binding is only valid from onCreateView until onDestroyView.
 */
package fr.telrador.benefits.ui.addproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.telrador.benefits.R
import app.observers.BimpliAddProductFragmentArgs
import base.BimpliBaseFragment
import app.ui.base.ListViewModel
import fr.telrador.benefits.databinding.FragmentBimpliAddProductBinding
import app.wallet.ProviderEquipmentViewModel
import fr.telrador.benefits.common.model.telrador.TelbetraState
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.common.remoteconfig.FeatureFlag
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager
import fr.telrador.benefits.ui.common.tools.getSupportActionBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.telbetra.TelbetraViewModel
import tools.hasComiteo
import lambda.UserIdViewModel

class BimpliAddProductFragment : BimpliBaseFragment() {

    /**
     * These view models are scoped to the host activity, so other fragments in the same activity
     * share their state.
     */
    private val equipmentViewModel by activityViewModel<ProviderEquipmentViewModel>()
    private val telbetraViewModel by activityViewModel<TelbetraViewModel>()
    private val userViewModel by activityViewModel<UserIdViewModel>()
    /**
     * userViewModel is not in this array, even though its user is observed below.
     */
    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(equipmentViewModel, telbetraViewModel)

    private val args: BimpliAddProductFragmentArgs by navArgs()

    /**
     * The flag is read once when the fragment is constructed, so a remote config change later in
     * the fragment's life is not picked up here.
     */
    private val telbetraEnable = inject<RemoteConfigManager>().value.isEnabled(FeatureFlag.WIP_TELBETRA)
    private var _binding: FragmentBimpliAddProductBinding? = null
    /**
     * Reading this outside the onCreateView to onDestroyView window throws, because _binding is
     * null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentBimpliAddProductBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        // When blocking is true, there is no up arrow, the logout button shows and the blocking
        // title is used; when false, the reverse.
        val blocking = args.blocking
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(!blocking)
        binding.btLogout.visibility = if (blocking) View.VISIBLE else View.GONE
        binding.tvTitle.text = getString(if (blocking) R.string.bimpli_add_product_blocking_title else R.string.bimpli_add_product_title)
    }

    override fun bindViews() {
        with(binding) {
            cadoCard.setOnClickListener { findNavController().navigate(R.id.bimpli_card) }
            comiteoCard.setOnClickListener { findNavController().navigate(R.id.add_comiteo) }
            telbetraCard.setOnClickListener { findNavController().navigate(R.id.add_telbetra_sso) }
            // This card does not navigate; its click goes to the view model's preorderCard.
            bimpliCard.setOnClickListener { equipmentViewModel.preorderCard() }

            btLogout.setOnClickListener {
                findNavController().navigate(R.id.dashboard)
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        equipmentViewModel.comiteoProvider.observe(viewLifecycleOwner) { provider ->
            with(binding) {
                // The card shows only while the provider reports no comiteo.
                comiteoCard.visibility = if (provider.hasComiteo()) View.GONE else View.VISIBLE
            }
        }
        // A null user is ignored, so the bimpli card keeps its current visibility.
        userViewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }
        // With the flag off, telbetraCard keeps its layout visibility; no observer touches it.
        if (telbetraEnable) telbetraViewModel.loadEligibility()
        // Any state other than ELIGIBLE_NOT_CONFIGURED hides the card, including states seen
        // before eligibility finishes loading.
        if (telbetraEnable)
            telbetraViewModel.state.observe(viewLifecycleOwner) { state ->
                binding.telbetraCard.visibility = if (state == TelbetraState.ELIGIBLE_NOT_CONFIGURED) View.VISIBLE else View.GONE
            }
    }

    private fun handleUser(user: User) {
        // This only ever makes the card visible; a user with a card leaves it at whatever
        // visibility it already has.
        if (!user.hasCard) {
            binding.bimpliCard.visibility = View.VISIBLE
        }
    }

    override fun navigateBack() {
        val blocking = args.blocking
        // In blocking mode back is swallowed, so the user can only leave through a card or the
        // logout button.
        if (!blocking) super.navigateBack()
    }
}
