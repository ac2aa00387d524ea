package app.opinion

import app.benefits.OpinionTriggerRepository
import org.koin.core.parameter.ParametersHolder
import app.values.StringValue
import io.reactivex.MainScheduler
import org.koin.core.scope.Scope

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
