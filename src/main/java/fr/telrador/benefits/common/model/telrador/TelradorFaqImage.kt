/*
 * Refers to an FAQ image by its URL string only.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorFaqImage(
    val url: String
)
