package app.benefits.navigation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns a new NavigationQueue on every call. The scope and parameters are ignored.
 */
object OnBoardingViewModelFactory : (Scope, ParametersHolder) -> NavigationQueue {
    override fun invoke(scope: Scope, params: ParametersHolder): NavigationQueue {
        return NavigationQueue()
    }
}
