/*
 * String constants for a product status, a delivery destination and a delivery type.
 */
package fr.telrador.benefits.common.model.telrador

const val PRODUCT_STATUS_ACTIVE = "ACTIVE"
const val DELIVERY_MODE_DESTINATION_HOME = "HOME"
const val DELIVERY_MODE_TYPE_CARD = "CARD"
