/*
 * Binds a loaded employee to the alerts switches. It shows the group and sets switchOne from the
 * mail-alert option. It sets three opt-in switches through bindOptinSwitch, chosen by
 * communication type and sender. A null employee leaves the view untouched. Because binding is
 * dereferenced with !!, this must only run while the fragment's view exists.
 */
package alerts

import android.view.View

import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class EmployeeLoadedHandler(private val fragment: AlertsFragment) : (Employee?) -> Unit {

    override fun invoke(it: Employee?) {
        it?.let { employee ->
            fragment.run {
                binding!!.run {
                    groupView.visibility = View.VISIBLE
                    // isChecked is set with no listener attached (the former one is dropped
                    // first), so no listener fires for the restored value. Without this option,
                    // switchOne is left as it was.
                    employee.options?.firstOrNull { it.id == "LOADING_MAIL_ALERT" }?.let { option ->
                        switchOne.setOnCheckedChangeListener(null)
                        switchOne.isChecked = option.isSubscribed
                        switchOne.setOnCheckedChangeListener(
                            OptionSwitchListener(
                                fragment,
                                option
                            )
                        )
                    }
                    // Each lookup takes the first matching opt-in; when none matches, its switch
                    // keeps its previous state.
                    employee.optins.firstOrNull { it.communicationType == "Information Produit" }
                        ?.let {
                            bindOptinSwitch(switchFour, it)
                        }
                    // The two commercial switches share a communication type and differ only by
                    // sender, so both conditions are needed; matching on type alone would bind the
                    // same opt-in to both switches.
                    employee.optins.firstOrNull {
                        it.communicationType == "Communication Commerciale" &&
                                it.sender == "NIT"
                    }?.let {
                        bindOptinSwitch(switchThree, it)
                    }
                    employee.optins.firstOrNull {
                        it.communicationType == "Communication Commerciale" &&
                                it.sender == "BPCE"
                    }?.let {
                        bindOptinSwitch(switchFive, it)
                    }
                }
            }
        }
    }

}
