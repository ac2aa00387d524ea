/*
 * Wraps a nullable product list and looks up the product with id APZ.
 */
package fr.telrador.benefits.common.model.telrador

data class CustomerProducts(
    val items: List<CustomerProduct>?
) {
    /**
     * Null when items is null or no item matches; the first match wins.
     */
    val jaltebexProduct
        get() = items?.firstOrNull { it.id == "APZ" }
}
