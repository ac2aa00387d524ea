/*
 * Lets code outside Koin reach AuthStateManager through the global Koin context, resolving it once
 * on first read.
 */
package app.di.modules

import api.AuthStateManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class KoinContextHolder : KoinComponent {
    val authStateManager by lazy {
        // The class is final and not a KoinScopeComponent, so this always resolves from the root
        // scope.
        val scope = (this as? KoinScopeComponent)?.scope ?: this.getKoin().scopeRegistry.rootScope
        scope.get<AuthStateManager>()
    }

    override fun getKoin(): Koin {
        return GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    }
}
