/*
 * Builds the alerts settings screen: a push switch backed by the Marketing Cloud SDK, two partner
 * service entries and opt-in switches. onCreateView inflates the layout, checks that each required
 * child exists and wraps the used ones in a ServicesBinding, which is kept until onDestroyView.
 * Each onResume asks the SDK for its state and aligns the push switch with the system notification
 * permission. setupListeners watches the shared provider data, which shows or hides the cado and
 * comiteo entries, and watches the user, which for card holders starts employee loading in
 * alertsViewModel. bindOptinSwitch ties a switch to one stored opt-in and sends changes only when
 * online.
 */
package fr.telrador.benefits.ui.profile.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.salesforce.marketingcloud.MarketingCloudSdk
import lambda.UserIdViewModel
import alerts.AlertsViewModel
import alerts.CadoProviderLoader
import alerts.EmployeeLoadedHandler
import alerts.IntensiteamProviderLoader
import app.ui.base.BaseAuthenticationFragment
import app.ui.base.ListViewModel
import app.binding.ServicesBinding
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.open.EmployeeOptin
import fr.telrador.benefits.common.model.open.User
import fr.telrador.benefits.ui.common.view.ServiceView
import logging.ErrorLogger
import marketing.MarketingSdkHelper
import codec.ProviderLookup
import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.ProviderId
import fr.telrador.benefits.ui.common.tools.enablePush
import fr.telrador.benefits.ui.common.tools.runOnline
import alerts.OptinUpdater
import alerts.NavigationClickListener
import alerts.AlertsStateHandler
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import resources.R
import app.wallet.ProviderEquipmentViewModel

class AlertsFragment : BaseAuthenticationFragment() {

    /**
     * Loader for the cado entry's URL. handleCadoProvider sets it when a URL is found and clears
     * it when the entry is hidden.
     */
    internal var cadoLink: CadoProviderLoader? = null
    /**
     * Only cleared here: onDestroyView removes its observers and sets it back to null.
     */
    var cadoUrl: LiveData<String>? = null
    var comiteoLink: IntensiteamProviderLoader? = null
    var comiteoUrl: LiveData<String>? = null

    /**
     * Set in onCreateView and cleared in onDestroyView. Code that uses binding!! needs the view to
     * exist.
     */
    var binding: ServicesBinding? = null
    /**
     * Koin scopes alertsViewModel to this fragment. The other two come from the activity, so they
     * are shared with whatever else uses that activity's instances.
     */
    val alertsViewModel: AlertsViewModel by viewModel()
    val profileViewModel: ProviderEquipmentViewModel by activityViewModel()
    val equipmentViewModel: UserIdViewModel by activityViewModel()

    override fun bindViews() {
        // Every change, pressed or not, switches push in the SDK and keeps the choice
        binding!!.switchTwo.setOnCheckedChangeListener { _, isChecked -> requireActivity().enablePush(isChecked) }
    }

    /**
     * The view is inflated with no parent and attachToRoot false. The root must be a FrameLayout,
     * because the cast in the binding call fails otherwise.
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
            // Children requested without a name are only checked for presence and are not kept in
            // the binding.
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

    override fun onDestroyView() {
        // The SDK callback in onResume uses binding?., so after this point it leaves the views
        // alone.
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
        // requestSdk hands the SDK over in a callback that may run after the view is gone, so
        // binding is read when the callback runs and not captured here.
        MarketingCloudSdk.requestSdk { sdk ->
            Timber.d("MarketingCloud Sdk State - onResume: ${sdk.sdkState}")
            // Without the system's permission the switch is forced off and disabled and push is
            // disabled in the SDK too; otherwise the switch mirrors the SDK's push state.
            if (helper.areNotificationsEnabled()) binding?.run {
                // Setting isChecked goes through the bindViews listener when the value changes, so
                // enablePush is called again with the state the SDK already reports.
                switchTwo.isChecked = sdk.pushMessageManager.isPushEnabled
                switchTwo.isEnabled = true
                footerText.setText(R.string.alerts_push_notification_info_text)
            } else {
                binding?.run {
                    switchTwo.isChecked = false
                    switchTwo.isEnabled = false
                    switchTwo.setText(R.string.alerts_push_notification_info_settings_disabled_text)
                    footerText.setText(R.string.alerts_push_notification_info_settings_disabled_text)
                }
                // This runs even when binding is already null, so push is turned off whenever
                // notifications are not allowed.
                sdk.pushMessageManager.disablePush()
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        with(profileViewModel) {
            providerLiveData.observe(viewLifecycleOwner, ::handleCadoProvider)
            providerLiveData4.observe(viewLifecycleOwner, ::handleComiteoProvider)
        }
        // Null users are skipped, so only a loaded user reaches handleUser.
        equipmentViewModel.user.observe(viewLifecycleOwner) { it?.let(::handleUser) }
    }

    private fun handleUser(user: User) {
        with(alertsViewModel) {
            // Users without a card get no employee observers and no load. For card holders, the
            // observers are registered before loadEmployees is called.
            if (user.hasCard) {
                employeeLiveData.observe(viewLifecycleOwner, EmployeeLoadedHandler(this@AlertsFragment)::invoke)
                successEvent.observe(viewLifecycleOwner, AlertsStateHandler(this)::invoke)
                with(profileViewModel) {
                    providerLiveData.observe(viewLifecycleOwner, ::handleCadoProvider)
                    providerLiveData4.observe(viewLifecycleOwner, ::handleComiteoProvider)
                }

                loadEmployees()
            }
        }
    }

    fun handleComiteoProvider(provider: Provider?) {
        provider?.let { comiteo ->
            if (comiteo.providerId == ProviderId.COMITEO) {
                val view: ServiceView? = ProviderLookup.findComiteoUrl(comiteo)?.let { comiteoKey ->
                    comiteoLink = IntensiteamProviderLoader(this, comiteo, comiteoKey)
                    binding!!.secondServiceView.apply {
                        isVisible = true
                        setSubtitle(getString(R.string.comiteo_description_alerts))
                        setOnClickListener(NavigationClickListener(this@AlertsFragment, 0))
                    }
                }

                // view is the ServiceView returned by apply, so it is null only when
                // ProviderLookup finds no URL. For example, a COMITEO provider without a URL hides
                // the entry and logs the missing URL.
                if (view == null) {
                    binding!!.secondServiceView.isVisible = false
                    ErrorLogger.log("Comiteo url equipment is null")
                    comiteoLink = null
                }
            }
        } ?: run {
            binding!!.secondServiceView.isVisible = false
            ErrorLogger.log("Comiteo equipment is null")
            comiteoLink = null
        }
    }

    fun handleCadoProvider(provider: Provider?) {
        // The cado entry needs both cado equipment in the provider and a URL on that equipment.
        // Equipment without a URL hides the entry with the "url" log, and a null provider or no
        // equipment hides it with the other log.
        provider?.let(EquipmentTools::findCadoEquipment)?.let { equipment ->
            val view: ServiceView? = equipment.url?.let { cadoUrl ->
                cadoLink = CadoProviderLoader(this, provider, cadoUrl)
                binding!!.firstServiceView.apply {
                    isVisible = true
                    setSubtitle(getString(R.string.cado_description_alerts))
                    // The click reads cadoLink when the user taps, so it uses the latest loader
                    // rather than the one created in this call.
                    setOnClickListener { cadoLink!!.invoke() }
                }
            }

            if (view == null) {
                binding!!.firstServiceView.isVisible = false
                ErrorLogger.log("Cado url equipment is null")
                cadoLink = null
            }
        } ?: run {
            binding!!.firstServiceView.isVisible = false
            ErrorLogger.log("Cado equipment is null")
            cadoLink = null
        }
    }

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(alertsViewModel, profileViewModel, equipmentViewModel)

    /**
     * A null agreement shows as unchecked. The state is set with no listener attached (the former
     * one is dropped first), so applying the stored value does not go through it.
     */
    fun bindOptinSwitch(switchMaterial: SwitchMaterial, optin: EmployeeOptin) {
        switchMaterial.setOnCheckedChangeListener(null)
        // optin is captured as passed in. After an online change the switch keeps its new state,
        // but a later offline toggle restores optin.agreement, the value from when the switch was
        // bound.
        switchMaterial.isChecked = optin.agreement ?: false
        // Offline, nothing is sent and the stored choice shows again
        switchMaterial.setOnCheckedChangeListener { _, isChecked ->
            if (!runOnline { OptinUpdater(this, optin.id.toString(), isChecked)() }) bindOptinSwitch(switchMaterial, optin)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
