package fr.telrador.benefits.common.model.telrador

/**
 * The person data of a user.
 */
data class TelradorPerson(val firstName: String, val lastName: String? = null)
