/*
 * Pairs a numeric eligibility id with its feature code string.
 */
package fr.telrador.benefits.common.model.telrador

data class TelradorEligibility(val id: Int, val featureCode: String)
