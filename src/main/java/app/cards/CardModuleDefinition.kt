/*
 * Registers three view model factories on a Koin module. Each goes in the root scope with no
 * qualifier and Kind.Factory, pairing a view model class with the factory object that builds it.
 * The suppression lets this file use Koin members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cards

import app.benefits.observers.GoogleWalletViewModel
import app.definitions.DefinitionRegistrar
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object CardModuleDefinition : Lambda<Unit>(1), (Module) -> Unit {
	override fun invoke(it: Module) {
        // Kind.Factory has Koin call the factory on each request instead of keeping one shared
        // instance.
        DefinitionRegistrar.registerFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                CardViewModel::class,
                null,
				CardViewModelFactory,
				Kind.Factory
            ),
            it
        )
        DefinitionRegistrar.registerFactory(
			BeanDefinition(
				ScopeRegistry.rootScopeQualifier,
				app.listeners2.CardsViewModel::class,
				null,
				StatisticsViewModelFactory,
				Kind.Factory
			),
			it
		)
		DefinitionRegistrar.registerFactory(
			BeanDefinition(
				ScopeRegistry.rootScopeQualifier,
				GoogleWalletViewModel::class,
				null,
				HomeViewModelFactory,
				Kind.Factory
			),
			it
		)
    }
}
