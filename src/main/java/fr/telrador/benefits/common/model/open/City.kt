/*
 * Gson maps the name property to the JSON key "city" through the aliased SerializedName import.
 */
package fr.telrador.benefits.common.model.open

import com.google.gson.annotations.SerializedName as JsonFieldName

data class City(
    @JsonFieldName("city")
    val name: String,
    val postalCode: String
)
