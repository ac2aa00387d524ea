package providers

import app.scope.Scope

/**
 * Source of the Scope that callers obtain through provide().
 */
interface ProviderSource
{
    fun provide() : Scope
}
