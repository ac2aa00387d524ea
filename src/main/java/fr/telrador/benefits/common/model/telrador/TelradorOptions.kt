package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.Option

/**
 * The options of an employee, as the API lists them.
 */
data class TelradorOptions(val items: List<Option>?)
