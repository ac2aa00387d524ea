/*
 * Shows a web page in this fragment, opening a contact page when a contact argument is passed and
 * the FAQ otherwise. A redirect whose URL starts with "cesu." looks up the first provider that has
 * CES equipment. If the user has a CESU profile, it fetches a CESU token for that provider and
 * opens the token as an external URL. Closing or a successful submission navigates back to the
 * dashboard. Equipment update events show the shared DialogHolder dialog, and add or remove events
 * dismiss it.
 */
package fr.telrador.benefits.ui.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import dialog.DialogHolder
import app.wallet.ProviderEquipmentViewModel
import extensions.findEquipment
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.EquipmentTokenId
import fr.telrador.benefits.ui.common.tools.makeAndShowSnackbar
import logging.ErrorLogger
import app.faq.FaqFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import fr.telrador.benefits.R
import lambda.UserIdViewModel
import app.ui.base.ListViewModel
import web.BaseWebFragment

class FaqFragment : BaseWebFragment() {

    /**
     * Arguments are parsed on first access, and a fragment created without arguments throws there.
     */
    private val argsLazy = NavArgsLazy(FaqFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Shared with the hosting activity
    private val equipmentViewModel: ProviderEquipmentViewModel by activityViewModel()
    private val userViewModel: UserIdViewModel by activityViewModel()

    /**
     * Kept so onDestroyView can detach the token observer if the token has not arrived yet.
     */
    private var cesuLiveData: LiveData<String>? = null

    override fun getViewModels(): Array<ListViewModel<*>> = arrayOf(equipmentViewModel, userViewModel)

    override val route: String
        get() {
            // A contactArg of "42" gives "/dashboard/contact/42", and a null one gives
            // "/dashboard/faq".
            return argsLazy.value.contactArg?.let { it1 ->
                "/dashboard/contact/$it1"
            } ?: ("/dashboard/faq")
        }

    override fun onRedirect(url: String) {
        // Redirects without the "cesu." prefix are not handled here.
        if (url.startsWith("cesu.")) {
            // Opens the CESU token URL when the provider has a CES equipment and the user a CESU profile
            // The CESU equipment is the NIT provider's
            val cesProvider = equipmentViewModel.equipmentsMediator.map { providers -> providers.firstOrNull { it.findEquipment(EquipmentId.CES) != null } }
            // The observer removes itself on the first emission, so each redirect runs the lookup
            // once. A null result, meaning no provider matched, opens nothing.
            cesProvider.observe(viewLifecycleOwner) {
                cesProvider.removeObservers(viewLifecycleOwner)
                if (it != null && it.findEquipment(EquipmentId.CES) != null) {
                    // If the user has not loaded yet (value is null), the redirect is dropped.
                    if (userViewModel.user.value?.hasCesuProfile == true) {
                        if (it.findEquipment(EquipmentId.CES) != null) {
                            cesuLiveData = equipmentViewModel.fetchEquipmentToken(
                                it, EquipmentTokenId.CESU
                            ).also { data ->
                                data.observe(viewLifecycleOwner) { token ->
                                    data.removeObservers(viewLifecycleOwner)
                                    // A null token opens nothing.
                                    token?.let { openExternalUrl(token) }
                                }
                            }
                        } else {
                            openExternalUrl(url)
                            ErrorLogger.log("Null CESU Equipment in Nit Provider !")
                        }
                    }
                }
            }

        }
    }

    override fun onCloseRequested() {
        findNavController().navigate(
            R.id.action_faq_to_dashboard
        )
    }

    override fun onSuccess() {
        findNavController().navigate(
            R.id.action_faq_to_dashboard
        )
        makeAndShowSnackbar(R.string.contact_form_success_message)
    }

    override fun onDestroyView() {
        // This runs before super while viewLifecycleOwner is still usable, and clearing the field
        // keeps the next view from reusing the stale LiveData.
        cesuLiveData?.removeObservers(viewLifecycleOwner)
        cesuLiveData = null
        super.onDestroyView()
    }

    override fun setupListeners() {
        super.setupListeners()

        // The context is captured once so the observers below do not call requireContext later.
        val context = requireContext()
        equipmentViewModel.run {
            updateEventsLive.observe(viewLifecycleOwner) {
                DialogHolder.show(context)
            }
            removeEventsLive.observe(viewLifecycleOwner) {
                // Add and remove events both dismiss the dialog only if it is showing, then clear
                // the shared reference.
                DialogHolder.dialog?.takeIf { it.isShowing }?.dismiss()
                DialogHolder.dialog = null
            }
            addEventsLive.observe(viewLifecycleOwner) {
                DialogHolder.dialog?.takeIf { it.isShowing }?.dismiss()
                DialogHolder.dialog = null
            }
        }
    }
}
