/*
 * Declares one BIC constant that is private, so only code in this file can read it.
 */
package fr.telrador.benefits.common.model.open

private const val BIC = "NOTPROVIDED"
