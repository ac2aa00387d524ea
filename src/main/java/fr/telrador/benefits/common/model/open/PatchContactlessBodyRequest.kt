package fr.telrador.benefits.common.model.open

/**
 * This class represents a wrapper to set Contactless authorization/deauthorization
 *
 * Useful properties:
 * - isContactlessEnabled Boolean
 */
data class PatchContactlessBodyRequest(val isContactlessEnabled: Boolean)
