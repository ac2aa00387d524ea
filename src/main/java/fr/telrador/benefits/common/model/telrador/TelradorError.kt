/*
 * One error, identified only by its code string and grouped by TelradorErrors.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorError(val code: String)
