/*
 * FAQ answer holding plain and HTML content plus an optional image list.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqResponse(
    val id: Int,
    val content: String,
    val htmlContent: String,
    val images: List<TelradorFaqImage>?
)
