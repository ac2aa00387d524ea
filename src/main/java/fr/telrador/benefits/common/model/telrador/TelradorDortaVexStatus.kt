/*
 * Four status values, used by TelradorDortaVexCards and TelradorDortaVexUpdateBody.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelradorDortaVexStatus {
    ACTIVE,
    INACTIVE,
    BLOCKED,
    CLOSED
}
