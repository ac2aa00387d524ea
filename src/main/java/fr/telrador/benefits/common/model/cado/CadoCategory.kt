package fr.telrador.benefits.common.model.cado

import com.google.gson.annotations.SerializedName

/**
 * Represents a CADO category containing images.
 * @param id The category's unique identifier
 * @param label The category label
 * @param imageUrl The image URL
 */
data class CadoCategory(
    val id: String,
    val label: String,
    
    @SerializedName("imageURL")
    val imageUrl: String
)
