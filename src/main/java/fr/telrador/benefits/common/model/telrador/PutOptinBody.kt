/*
 * Payload holding a single agreement flag.
 */
package fr.telrador.benefits.common.model.telrador

data class PutOptinBody(
    val agreement: Boolean
)
