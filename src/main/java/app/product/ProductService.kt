package app.product

import fr.telrador.benefits.common.model.telrador.ProductId

/**
 * The products' services, for the hub's link to a product's resources centre. No file of the app
 * gives a centre's address, so none is set.
 */
enum class ProductService(val productId: ProductId, val ressourcesCenterUrl: String?) {
    MEAL_VOUCHER(ProductId.APZ, null),
    MOBILITY(ProductId.MOB, null);

    companion object {
        fun fromProductId(productId: ProductId): ProductService? = values().firstOrNull { it.productId == productId }
    }
}
