/*
 * Links a delivery point identifier to the Address value it stands for.
 */
package fr.telrador.benefits.common.model.open

data class DeliveryPoint(
    val id: String,
    val address: Address
)
