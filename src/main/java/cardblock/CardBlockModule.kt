/*
 * Registers StringValueSource as a Koin single, so every injection shares one instance.
 */
package cardblock

import org.koin.dsl.module

object CardBlockModule {
    @JvmField
    val cardBlockModule = module {
        single<StringValueSource>(definition = StringValueSourceFactory)
    }
}
