/*
 * Data holder for a single phone number, which may be null.
 */
package fr.telrador.benefits.common.model.open

data class Service(
    val phoneNumber: String?
)
