/*
 * Three states: eligible and configured, eligible but not configured, or not eligible.
 */
package fr.telrador.benefits.common.model.telrador

enum class TelbetraState {
    ELIGIBLE_NOT_CONFIGURED,
    ELIGIBLE_CONFIGURED,
    NOT_ELIGIBLE,
}
