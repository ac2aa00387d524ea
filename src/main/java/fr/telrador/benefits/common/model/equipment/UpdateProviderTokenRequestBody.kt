/*
 * Request body holding only a non-null profile type.
 */
package fr.telrador.benefits.common.model.equipment

class UpdateProviderTokenRequestBody(
    val profileType: String
)
