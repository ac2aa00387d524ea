/*
 * Koin module binding RecipeService to one shared RecipeServiceImpl.
 */
package app.benefits

import org.koin.dsl.module

val dataModule = module {
    single<RecipeService> { RecipeServiceImpl(get()) }
}
