package fr.telrador.benefits.ui.profile.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.salesforce.marketingcloud.MarketingCloudSdk
import lambda.UserIdViewModel
import app.observers.ActionClickListener
import alerts.AlertsViewModel
import alerts.CadoProviderLoader
import alerts.EmployeeLoadedHandler
import alerts.IntensiteamProviderLoader
import alerts.NavigationClickListener
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.scheduling.DelegatingCallback
import app.binding.ServicesBinding
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.open.EmployeeOptin
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.common.view.ServiceView
import logging.ErrorLogger
import marketing.MarketingSdkHelper
import providers.getCadoEquipment
import providers.getComiteoUrl
import providers.isComiteoEnabled
import resources.R
import jalvilia.question.ResponseCheckedListener
import cardmanager.listeners.CheckedChangeListener
import app.wallet.ProviderEquipmentViewModel

/**
 * Alerts settings screen. The view binding is only valid between onCreateView and onDestroyView,
 * so every handler that uses binding!! must run while the view exists.
 */
class AlertsFragment : BaseAuthenticationFragment() {

    var cadoLink: CadoProviderLoader? = null
    var cadoUrl: LiveData<String>? = null
    var comiteoLink: IntensiteamProviderLoader? = null
    var comiteoUrl: LiveData<String>? = null

    /**
     * Cleared in onDestroyView. Observers are registered with viewLifecycleOwner so that no
     * handler runs after this becomes null.
     */
    var binding: ServicesBinding? = null
    val alertsViewModel: AlertsViewModel by viewModels()
    val profileViewModel: ProviderEquipmentViewModel by activityViewModels()
    val equipmentViewModel: UserIdViewModel by activityViewModels()

    override fun bindViews() {
        binding!!.swMobile.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
    }

    /**
     * Inflated without attaching to the container. A missing child fails at creation rather than
     * later in a handler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_alerts, null, false).also { view ->
            // Every child below must be present in the layout, otherwise the screen cannot be bound
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            val gvBimpliOptions = requireChild<Group>(R.id.gv_bimpli_options)
            // Result unused, but the lookup still fails fast if the layout lacks this view.
            requireChild<ImageView>(R.id.iv_explanation)
            val svCado = requireChild<ServiceView>(R.id.sv_cado)
            val svComiteo = requireChild<ServiceView>(R.id.sv_comiteo)
            requireChild<ServiceView>(R.id.sv_potcommun)
            val swCardRecharge = requireChild<SwitchMaterial>(R.id.sw_card_recharge)
            val swMobile = requireChild<SwitchMaterial>(R.id.sw_mobile)
            val swNewsJaltebexCommercial = requireChild<SwitchMaterial>(R.id.sw_news_jaltebex_commercial)
            val swNewsJaltebexService = requireChild<SwitchMaterial>(R.id.sw_news_jaltebex_service)
            val swNewsBpceCommercial = requireChild<SwitchMaterial>(R.id.sw_news_bpce_commercial)
            val tvExplanation = requireChild<MaterialTextView>(R.id.tv_explanation)
            requireChild<MaterialTextView>(R.id.tv_explanation_title)
            requireChild<MaterialTextView>(R.id.tv_footer)
            requireChild<MaterialTextView>(R.id.tv_mail_title)
            requireChild<MaterialTextView>(R.id.tv_mobile_title)
            requireChild<View>(R.id.v_background)

            // The layout root must be a FrameLayout, otherwise this cast throws.
            binding = ServicesBinding(
                view as FrameLayout,
                gvBimpliOptions,
                svCado,
                svComiteo,
                swCardRecharge,
                swMobile,
                swNewsJaltebexCommercial,
                swNewsJaltebexService,
                swNewsBpceCommercial,
                tvExplanation
            )
        }

    /**
     * Drops the URL observers and references before the base class tears down the view.
     */
    override fun onDestroyView() {
        binding = null
        cadoUrl?.removeObservers(viewLifecycleOwner)
        cadoUrl = null
        comiteoUrl?.removeObservers(viewLifecycleOwner)
        comiteoUrl = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val helper = MarketingSdkHelper(requireContext())
        // Requested again on every resume. The callback runs once the SDK is ready.
        MarketingCloudSdk.requestSdk(DelegatingCallback(helper, this))
    }

    override fun setupListeners() {
        super.setupListeners()
        with(profileViewModel) {
            providerLiveData2.observe(viewLifecycleOwner, ::handleCadoProvider)
            providerLiveData4.observe(viewLifecycleOwner, ::handleComiteoProvider)
        }
        equipmentViewModel.user.observe(viewLifecycleOwner, ::handleUser)
    }

    /**
     * Employee data is only observed and loaded for users with a card. Otherwise nothing here
     * changes.
     */
    private fun handleUser(user: User) {
        with(alertsViewModel) {
            if (user.hasCard) {
                employeeLiveData.observe(viewLifecycleOwner, EmployeeLoadedHandler(this@AlertsFragment))
                employeeEvents.observe(viewLifecycleOwner, ::handleState)
                with(profileViewModel) {
                    // Registers the provider handlers again, in addition to those from
                    // setupListeners.
                    providerLiveData2.observe(viewLifecycleOwner, ::handleCadoProvider)
                    providerLiveData4.observe(viewLifecycleOwner, ::handleComiteoProvider)
                }

                loadEmployees()
            }
        }
    }

    /**
     * Hides the card and clears comiteoLink when the provider or its URL is null. A provider that
     * is present but not enabled leaves visibility unchanged.
     */
    fun handleComiteoProvider(provider: Provider?) {
        provider?.let { comiteo ->
            if (comiteo.isComiteoEnabled()) {
                // apply returns the ServiceView, so view is null only when there is no URL.
                val view: ServiceView? = comiteo.getComiteoUrl()?.let { comiteoKey ->
                    comiteoLink = IntensiteamProviderLoader(this, comiteo, comiteoKey)
                    binding!!.svComiteo.apply {
                        isVisible = true
                        setSubtitle(getString(R.string.comiteo_description_alerts))
                        setOnClickListener(NavigationClickListener(this@AlertsFragment, 0))
                    }
                }

                if (view == null) {
                    binding!!.svComiteo.isVisible = false
                    ErrorLogger.error("Comiteo url equipment is null")
                    comiteoLink = null
                }
            }
        } ?: run {
            binding!!.svComiteo.isVisible = false
            ErrorLogger.error("Comiteo equipment is null")
            comiteoLink = null
        }
    }

    /**
     * Unlike Comiteo, there is no enabled check. The card shows whenever Cado equipment with a URL
     * exists.
     */
    fun handleCadoProvider(provider: Provider?) {
        provider?.getCadoEquipment()?.let { equipment ->
            val view: ServiceView? = equipment.url?.let { cadoUrl ->
                cadoLink = CadoProviderLoader(this, provider, cadoUrl)
                binding!!.svCado.apply {
                    isVisible = true
                    setSubtitle(getString(R.string.cado_description_alerts))
                    setOnClickListener(ActionClickListener(29, this@AlertsFragment))
                }
            }

            if (view == null) {
                binding!!.svCado.isVisible = false
                ErrorLogger.error("Cado url equipment is null")
                cadoLink = null
            }
        } ?: run {
            binding!!.svCado.isVisible = false
            ErrorLogger.error("Cado equipment is null")
            cadoLink = null
        }
    }

    override val viewModels: Array<out ListViewModel<*>>
        get() = arrayOf(alertsViewModel, profileViewModel, equipmentViewModel)

    /**
     * A null agreement shows as unchecked. The state is set before this optin's listener is
     * attached, so applying the stored value does not go through it.
     */
    fun bindOptinSwitch(switchMaterial: SwitchMaterial, optin: EmployeeOptin) {
        switchMaterial.isChecked = optin.agreement ?: false
        switchMaterial.setOnCheckedChangeListener(ResponseCheckedListener(2, this, optin))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
