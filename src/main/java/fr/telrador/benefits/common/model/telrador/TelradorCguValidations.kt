/*
 * Wraps a list of TelradorCguValidation values under a single items field.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorCguValidations(
    val items: List<TelradorCguValidation>
)
