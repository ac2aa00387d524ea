/*
 * Pairs a customer identifier with its description, both non-null strings.
 */
package fr.telrador.benefits.common.remoteconfig

data class Customer(val id: String, val description: String)
