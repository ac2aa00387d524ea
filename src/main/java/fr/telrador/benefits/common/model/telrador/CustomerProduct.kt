/*
 * Holds one customer product's id and whether automatic exchanges are enabled.
 */
package fr.telrador.benefits.common.model.telrador

data class CustomerProduct(
    val id: String?,
    val useAutomaticExchanges: Boolean
)
