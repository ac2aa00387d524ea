/*
 * Payload holding a single isSubscribed flag.
 */
package fr.telrador.benefits.common.model.telrador

data class PutOptionBody(
    val isSubscribed: Boolean
)
