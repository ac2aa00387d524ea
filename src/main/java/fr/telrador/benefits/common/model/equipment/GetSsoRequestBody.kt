/*
 * Request body carrying a non-null profile type and target page.
 */
package fr.telrador.benefits.common.model.equipment

class GetSsoRequestBody(
    val profileType: String,
    val targetPage: String
)
