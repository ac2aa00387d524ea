package app.opinion

import app.benefits.ContactRepository
import app.benefits.OpinionTriggerRepository
import org.koin.core.parameter.ParametersHolder
import app.values.StringValue
import io.reactivex.MainScheduler
import org.koin.core.scope.Scope

internal class ContactOpinionViewModelFactory : (Scope, ParametersHolder) -> ContactOpinionViewModel {
    companion object {
        val factory = ContactOpinionViewModelFactory();
    }
    /**
     * Argument order must match the ContactOpinionViewModel constructor; the scheduler is resolved
     * by the "MAIN_Scheduler" qualifier, the repositories without one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactOpinionViewModel {
        return ContactOpinionViewModel(
            scope.resolve(null, ContactRepository::class, null),
            scope.resolve(null, OpinionTriggerRepository::class, null),
            scope.resolve(null, MainScheduler::class, StringValue("MAIN_Scheduler"))
        )
    }
}
