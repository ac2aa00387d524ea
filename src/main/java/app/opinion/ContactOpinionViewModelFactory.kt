/*
 * Creates the contact opinion view model for Koin, resolving both repositories from the scope and
 * the scheduler registered under the MAIN_Scheduler name.
 */
package app.opinion

import app.benefits.ContactRepository
import app.benefits.OpinionTriggerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import io.reactivex.Scheduler
import org.koin.core.scope.Scope

internal class ContactOpinionViewModelFactory : (Scope, ParametersHolder) -> ContactOpinionViewModel {
    companion object {
        /**
         * A single shared instance, so the module can pass it directly as its viewModel
         * definition.
         */
        val factory = ContactOpinionViewModelFactory();
    }
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactOpinionViewModel {
        return ContactOpinionViewModel(
            scope.get<ContactRepository>(),
            scope.get<OpinionTriggerRepository>(),
            scope.get<Scheduler>(StringQualifier("MAIN_Scheduler"))
        )
    }
}
