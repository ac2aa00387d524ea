package jalvilia.question

import ak.ParametersHolder
import app.benefits.RecipeService
import app.values.StringQualifier
import org.koin.core.scope.Scope
import tg.Scheduler

object JalviliaViewModelDefinition : Function2<Scope, ParametersHolder, JalviliaQuestionViewModel> {
    /**
     * The scheduler is resolved with the "MAIN_Scheduler" qualifier. The repository is resolved
     * unqualified.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        JalviliaQuestionViewModel(
            scope.a(null, RecipeService::class, null) as RecipeService,
            scope.a(null, Scheduler::class, StringQualifier("MAIN_Scheduler")) as Scheduler
        )
}
