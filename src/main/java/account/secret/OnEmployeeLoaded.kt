/*
 * Adapts a finish action into an Employee callback that ignores the employee and only runs that
 * action.
 */
package account.secret

import fr.telrador.benefits.common.model.open.Employee
import fr.telrador.benefits.ui.unauthenticated.AuthenticationActivity

class OnEmployeeLoaded(onConfirm: AuthenticationActivity.FinishAction) : (Employee) -> Unit {

    private val onConfirm: () -> Unit = onConfirm

    override operator fun invoke(value: Employee) {
        onConfirm.invoke()
    }
}
