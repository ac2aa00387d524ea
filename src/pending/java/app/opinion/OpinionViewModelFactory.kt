package app.opinion

import app.benefits.OpinionTriggerRepository
import parameters.ParametersHolder
import app.values.StringValue
import rx.MainScheduler
import app.scope.Scope

internal class OpinionViewModelFactory : (Scope, ParametersHolder) -> OpinionViewModel {
    companion object {
        val factory = OpinionViewModelFactory();
    }
    /**
     * Resolves the repository without a qualifier and the main scheduler by the "MAIN_Scheduler"
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpinionViewModel {
        return OpinionViewModel(
            scope.resolve(null, OpinionTriggerRepository::class, null),
            scope.resolve(null, MainScheduler::class, StringValue("MAIN_Scheduler"))
        )
    }
}
