/*
 * Koin factory for JalviliaQuestionViewModel. It resolves RecipeService and the Scheduler
 * registered under the "MAIN_Scheduler" qualifier from the scope, and ignores any passed
 * parameters.
 */
package jalvilia.question

import app.benefits.RecipeService
import io.reactivex.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

object JalviliaViewModelDefinition : Function2<Scope, ParametersHolder, JalviliaQuestionViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        JalviliaQuestionViewModel(
            scope.get<RecipeService>(),
            scope.get<Scheduler>(StringQualifier("MAIN_Scheduler"))
        )
}
