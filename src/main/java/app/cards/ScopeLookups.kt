package app.cards

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** The card factories' look-up: (no parameters, the type, its qualifier), resolved in this scope. */
fun <T : Any> Scope.get(parameters: Nothing?, clazz: KClass<T>, qualifier: Qualifier?): T = get(clazz, qualifier)
