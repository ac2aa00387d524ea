/*
 * Holds one search hit: identifiers, title, type, URL and an optional publication time stored as a
 * threeten LocalDateTime.
 */
package fr.telrador.benefits.common.model.cse

import org.threeten.bp.LocalDateTime as ClientLocale

data class CseHit(
    val objectID: String,
    val clientId: String,
    val title: String,
    val readableTypeContent: String,
    val type: CseType,
    val publishedAt: ClientLocale?,
    val url: String
)
