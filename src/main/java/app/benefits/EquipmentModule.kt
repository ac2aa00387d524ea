/*
 * Registers the TransactionRepository built by EquipmentFactory as a Koin singleton.
 */
package app.benefits

object EquipmentModule {
    val module = org.koin.dsl.module {
        single(definition = EquipmentFactory)
    }
}
