/*
 * Supplies a Koin Scope from which callers can resolve their dependencies.
 */
package providers

import org.koin.core.scope.Scope

interface ProviderSource
{
    fun provide() : Scope
}
