/*
 * Listens to an option switch. Each toggle passes the new checked state for its option to
 * OptionUpdater, inside the fragment's runOnline. The option id is read when the toggle happens.
 */
package alerts

import android.widget.CompoundButton

import fr.telrador.benefits.common.model.open.Option
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.profile.alerts.AlertsFragment

internal class OptionSwitchListener(private val fragment: AlertsFragment, private val option: Option) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val optionId = option.id
        fragment.runOnline { OptionUpdater(fragment, optionId, isChecked)() }
    }

}
