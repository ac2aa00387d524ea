/*
 * Reacts to a category chip being checked or unchecked. When the fragment has no map yet, it
 * forces the chip back to unchecked. Otherwise it passes the entry's category key and the new
 * checked state to a CategoryFilterUpdater, which runs through runOnline.
 */
package app.storelocator

import android.widget.CompoundButton
import app.ui.components.SelectableChip
import fr.telrador.benefits.ui.common.tools.runOnline
import fr.telrador.benefits.ui.spend.jaltebex.merchants.MerchantsFragment

class CheckedChangeListener(
    private val fragment: MerchantsFragment,
    private val checkBox: SelectableChip,
    private val entry: Map.Entry<Int, *>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (fragment.map == null) {
            checkBox.isChecked = false
        } else {
            val category = entry.key
            fragment.runOnline(
                runnable = CategoryFilterUpdater(
                    category,
                    fragment,
                    isChecked
                ))
        }
    }
}
