/*
 * Posts the id of an opened supplementary payment to cardIdEvent; postValue allows calling from a
 * background thread.
 */
package app.employee

import fr.telrador.benefits.common.model.telrador.TelradorDortaVexOpenResponse

class CardIdObserver(private val viewModel: app.employee.EmployeeFormViewModel) : (TelradorDortaVexOpenResponse) -> Unit {

    override fun invoke(result: TelradorDortaVexOpenResponse) {

        viewModel.cardIdEvent.postValue(result.id)
    }
}
