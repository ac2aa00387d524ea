/*
 * Gson fills array from the JSON key hits; it is nullable and null by default.
 */
package fr.telrador.benefits.common.model.cse

import com.google.gson.annotations.SerializedName

data class CseHits(
    @SerializedName("hits")
    val array: List<CseHit>? = null
)
