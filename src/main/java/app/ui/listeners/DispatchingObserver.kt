/*
 * Lets one Observer class serve many LiveData sources, picking behaviour from an integer type
 * code. Codes 0 to 12 treat target as a (T) -> Unit and pass it each new value. Any other code
 * ignores the value, treats target as a BaseLauncherBottomSheet and shows a non-cancelable
 * invalid-token dialog with an OK button, whose click goes to DialogClickHandler.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import cardblock.DialogClickHandler
import fr.telrador.benefits.R.string as StringIds
import app.ui.base.BaseLauncherBottomSheet
import fr.telrador.benefits.ui.common.tools.showMaterialDialog

class DispatchingObserver<T>(private val observerType: Int, private val target: Any) : Observer<T> {

    override fun onChanged(value: T) {
        when (observerType) {
            0 -> (target as (T) -> Unit).invoke(value)
            1 -> (target as (T) -> Unit).invoke(value)
            2 -> (target as (T) -> Unit).invoke(value)
            3 -> (target as (T) -> Unit).invoke(value)
            4 -> (target as (T) -> Unit).invoke(value)
            5 -> (target as (T) -> Unit).invoke(value)
            6 -> (target as (T) -> Unit).invoke(value)
            7 -> (target as (T) -> Unit).invoke(value)
            8 -> (target as (T) -> Unit).invoke(value)
            9 -> (target as (T) -> Unit).invoke(value)
            10 -> (target as (T) -> Unit).invoke(value)
            11 -> (target as (T) -> Unit).invoke(value)
            12 -> (target as (T) -> Unit).invoke(value)
            else -> {
                // For this branch, target must be a BaseLauncherBottomSheet that is attached,
                // because requireContext throws otherwise.
                val fragment = target as BaseLauncherBottomSheet
                val context = fragment.requireContext()
                context.showMaterialDialog(
                    StringIds.invalid_token_dialog_message,
                    StringIds.global_ok,
                    false,
                    StringIds.invalid_token_dialog_title,
                    DialogClickHandler(fragment, 2)
                )
            }
        }
    }
}
