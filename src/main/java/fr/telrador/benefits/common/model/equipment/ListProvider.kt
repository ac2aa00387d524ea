/*
 * Wraps the Provider entries under a single items field.
 */
package fr.telrador.benefits.common.model.equipment

data class ListProvider(
    val items: List<Provider>
)
