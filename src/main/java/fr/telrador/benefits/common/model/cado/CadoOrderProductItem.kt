package fr.telrador.benefits.common.model.cado

import com.google.gson.annotations.SerializedName

/**
 * Represents a CADO order product item used in a card order.
 * @param product Product item
 * @param preview Product item preview
 */
data class CadoOrderProductItem(
    val product: Product,
    val preview: Preview
) {
    data class Product(
        val label: String
    )
    /**
     * Gson fills imageUrl from the JSON key "imageURL".
     */
    data class Preview(
        @SerializedName("imageURL")
        val imageUrl: String
    )
}
