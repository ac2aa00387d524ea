/*
 * Shows a balance and a slider for choosing an advance amount, switching between an advance mode
 * and an error mode based on the wallet loaded by an activity-scoped view model. The view is
 * inflated and bound by hand, and the binding lives only until onDestroyView. Wallet updates flow
 * through updateTelbetra into updateAdvanceState and the slider, while slider moves store the
 * chosen amount that the action button later passes to the advance screen. Loading, success and
 * error events show and clear a shared DialogHolder dialog, and a saved-state flag from a later
 * screen triggers a balance reload.
 */
package fr.telrador.benefits.ui.telbetra

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Space
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.core.graphics.drawable.toDrawable
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.binding.TelbetraHubBinding
import dialog.DialogHolder
import fr.telrador.benefits.common.model.telbetra.TelbetraSSoNavigation
import fr.telrador.benefits.common.model.telbetra.TelbetraWallet
import fr.telrador.benefits.common.model.telbetra.isClosed
import fr.telrador.benefits.ui.common.tools.formatAmount
import fr.telrador.benefits.ui.common.tools.navigateToCustomTab
import fr.telrador.benefits.ui.common.view.TelbetraCardView
import fr.telrador.benefits.ui.common.view.SeekArcView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import resources.R
import app.telbetra.TelbetraViewModel

internal class TelbetraHubFragment : BaseAuthenticationFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every method here reads it with !!, so
     * a call outside that window throws.
     */
    var binding: TelbetraHubBinding? = null

    /**
     * Read from a dimension and truncated to whole pixels; added to the max label's width to place
     * the slider's serverPositionX.
     */
    internal var amountMargin: Int = 0
    /**
     * Latest slider progress, starting at 0; converted to Int when the action button navigates to
     * the advance screen.
     */
    private var amount: Float = 0F

    private val viewModel: TelbetraViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the root layout params declared in the XML are not resolved against
        // the container.
        val view = inflater.inflate(R.layout.fragment_telbetra_hub, null, false)

        // Every view of the layout is required; the first missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Views checked here only for presence are not kept in the binding.
        findRequiredView<Barrier>(R.id.b_action_top)
        val btAction = findRequiredView<MaterialButton>(R.id.bt_action)
        val btReplayTutorial = findRequiredView<MaterialButton>(R.id.bt_replay_tutorial)
        findRequiredView<MaterialCardView>(R.id.cv_main)
        val grAdvance = findRequiredView<Group>(R.id.gr_advance)
        val grError = findRequiredView<Group>(R.id.gr_error)
        val ibAdvance = findRequiredView<ImageButton>(R.id.ib_advance)
        findRequiredView<ImageView>(R.id.iv_warning)
        val rcvHistory = findRequiredView<TelbetraCardView>(R.id.rcv_history)
        val rcvSecurity = findRequiredView<TelbetraCardView>(R.id.rcv_security)
        val rcvSimulator = findRequiredView<TelbetraCardView>(R.id.rcv_simulator)
        val rcvTechnicalSupport = findRequiredView<TelbetraCardView>(R.id.rcv_technical_support)
        findRequiredView<Space>(R.id.s_amounts)
        val sbvAmount = findRequiredView<SeekArcView>(R.id.sbv_amount)
        findRequiredView<MaterialTextView>(R.id.tv_advance)
        val tvAmount = findRequiredView<MaterialTextView>(R.id.tv_amount)
        val tvAmountMax = findRequiredView<MaterialTextView>(R.id.tv_amount_max)
        val tvAmountMin = findRequiredView<MaterialTextView>(R.id.tv_amount_min)
        findRequiredView<MaterialTextView>(R.id.tv_amount_need)
        findRequiredView<MaterialTextView>(R.id.tv_total)
        val tvTotalValue = findRequiredView<MaterialTextView>(R.id.tv_total_value)
        val tvWarning = findRequiredView<MaterialTextView>(R.id.tv_warning)
        findRequiredView<MaterialTextView>(R.id.tv_warning_description)

        // The root is cast to ScrollView, so a different root type in the layout throws
        // ClassCastException.
        val binding = TelbetraHubBinding(
            view as ScrollView,
            btAction,
            btReplayTutorial,
            grAdvance,
            grError,
            ibAdvance,
            rcvHistory,
            rcvSecurity,
            rcvSimulator,
            rcvTechnicalSupport,
            sbvAmount,
            tvAmount,
            tvAmountMax,
            tvAmountMin,
            tvTotalValue,
            tvWarning
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the destroyed view tree; any later binding!! access throws instead of touching
        // stale views.
        binding = null
        super.onDestroyView()
    }

    override fun setupActionBar() {
        super.setupActionBar()

        val binding = binding!!

        // The minimum label always reads a formatted zero amount.
        binding.tvAmountMin.text = getString(R.string.amount_with_currency, 0f.formatAmount())

        amountMargin = resources.getDimension(R.dimen.telbetra_amount_margin).toInt()
    }

    override fun bindViews() {

        val binding = binding!!

        // Each progress change stores the amount, refreshes its label and enables the action
        // button only above zero, so progress 0 disables it.
        binding.sbvAmount.setOnSeekArcChangeListener(object : SeekArcView.OnSeekArcChangeListener {
            override fun onProgressChanged(progress: Int) {
                amount = progress.toFloat()
                binding.tvAmount.text = getString(R.string.amount_with_currency, amount.formatAmount())
                binding.btAction.isEnabled = amount > 0
            }

            override fun onStartTracking() {

            }

            override fun onStopTracking() {

            }
        })

        with(binding) {
            // The tutorial again, back to this hub at its end (as the mobility hub's button does)
            btReplayTutorial.setOnClickListener {
                // Passing false makes the onboarding only pop itself at its end, returning to this
                // hub instead of opening a second one.
                findNavController().navigate(R.id.navigation_telbetra_on_boarding, bundleOf("isFromDashboard" to false))
            }
            ibAdvance.setOnClickListener { showDialog() }
            // The history and the simulator are the provider's pages, through its single sign-on
            rcvHistory.setOnClickListener { viewModel.loadSso(TelbetraSSoNavigation.HISTORY) }
            rcvSecurity.setOnClickListener {
                // The security page opens directly as a custom tab, without single sign-on.
                navigateToCustomTab(getString(R.string.link_telbetra_security))
            }
            rcvSimulator.setOnClickListener { viewModel.loadSso(TelbetraSSoNavigation.SIMULATOR) }
            rcvTechnicalSupport.setOnClickListener { viewModel.showTechnicalSupport() }
        }
    }

    override fun setupListeners() {
        super.setupListeners()

        with(viewModel) {
            val context = requireContext()

            // Success and error both dismiss the shared dialog if it is showing and then null it
            // out, so the next loading event finds no leftover dialog.
            loadingEvent.observe(viewLifecycleOwner) {
                DialogHolder.show(context)
            }

            successEvent.observe(viewLifecycleOwner) {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }

            errorEvent.observe(viewLifecycleOwner) {
                if (DialogHolder.dialog?.isShowing == true) {
                    DialogHolder.dialog?.dismiss()
                }
                DialogHolder.dialog = null
            }

            // The observer is registered before loadWallet, so the result of this load reaches
            // updateTelbetra; the wallet is reloaded each time this runs.
            wallet.observe(viewLifecycleOwner, this@TelbetraHubFragment::updateTelbetra)
            loadWallet()

            // Each value emitted by sso is opened through navigateToCustomTab.
            sso.observe(viewLifecycleOwner, this@TelbetraHubFragment::navigateToCustomTab)
        }

        // Handle of this hub's back stack entry, where a screen returning here can set
        // UPDATE_BALANCE_KEY.
        val savedStateHandle = findNavController().currentBackStackEntry?.savedStateHandle

        savedStateHandle?.getLiveData<Boolean>("UPDATE_BALANCE_KEY")?.apply {
            observe(viewLifecycleOwner) { result ->
                if (result) viewModel.loadWallet()
                // The key is removed after handling so it is not delivered again; true reloads the
                // wallet, false is only cleared.
                savedStateHandle.remove<Boolean>("UPDATE_BALANCE_KEY")
            }
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> {
        return arrayOf(viewModel)
    }

    private fun updateTelbetra(wallet: TelbetraWallet) {
        val binding = binding!!

        // A null balance is shown as a formatted zero total.
        val balance = wallet.balance

        binding.tvTotalValue.text = getString(
            R.string.amount_with_currency,
            (balance ?: 0f).formatAmount()
        )

        val error = wallet.error

        // Branches are checked in order, so an error wins even with a positive balance (error plus
        // balance 50 shows total 50 in error mode); a null or zero balance also gives error mode,
        // and only a positive balance gives advance mode.
        when {
            error != null -> {
                updateAdvanceState(true)

                binding.tvWarning.text =
                    if (error.isClosed()) getString(R.string.telbetra_hub_service_closed)
                    else getString(R.string.telbetra_hub_not_available)
            }

            balance == null || balance == 0f -> {
                updateAdvanceState(true)

                binding.tvWarning.text = getString(R.string.telbetra_hub_not_available)
            }

            else -> {
                updateAdvanceState(false)

                // Not null here because the previous branch caught null.
                val amountMax = balance!!

                with(binding.sbvAmount) {
                    // The max is truncated, so a balance of 123.75 gives max 123; progress starts
                    // at the max, so the slider opens at the full whole balance.
                    max = amountMax.toInt()
                    progress = max
                }

                with(binding.tvAmountMax) {
                    text = getString(R.string.amount_with_currency, amountMax.formatAmount())

                    // Width is only known after layout, so a one-shot listener reads it and
                    // removes itself; e.g. a 180 px label with a 16 px margin gives
                    // serverPositionX 196. Each positive wallet update adds a new one.
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val maxValueWidth = width
                            binding.sbvAmount.serverPositionX = (maxValueWidth + amountMargin).toFloat()

                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            }
        }
    }

    private fun showDialog() {
        val binding = binding!!
        binding.root.run {
            val dialog = AlertDialog.Builder(context)
                .setView(R.layout.view_telbetra_descritpion_dialog)
                .create()
            // Transparent window background so only the dialog layout's own drawing is visible.
            dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

            dialog.show()

            // Looked up after show because the dialog content is only inflated then; if the layout
            // has no such button, no close listener is attached.
            dialog.findViewById<ImageButton>(android.R.id.closeButton)?.apply {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * true hides the advance group and shows the error group, false the reverse; the button text
     * and click listener are replaced on each call, so the latest call decides where the button
     * leads.
     */
    fun updateAdvanceState(isError: Boolean) {
        binding!!.apply {
            grAdvance.isGone = isError
            grError.isGone = !isError

            btAction.apply {
                if (isError) {
                    setText(getString(R.string.know_more))
                    setOnClickListener {
                        // In error mode the button opens the FAQ link as a custom tab.
                        navigateToCustomTab(getString(R.string.link_telbetra_faq))
                    }
                } else {
                    setText(getString(R.string.telbetra_hub_ask_advance))
                    setOnClickListener {
                        findNavController().navigate(
                            R.id.navigation_telbetra_advance,
                            TelbetraAdvanceFragmentArgs(amount.toInt()).toBundle()
                        )
                    }
                }
            }
        }
    }
}
