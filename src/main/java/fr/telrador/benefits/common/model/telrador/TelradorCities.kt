package fr.telrador.benefits.common.model.telrador

import fr.telrador.benefits.common.model.open.City

/**
 * Items are the open model's City type, with no Telrador-specific class.
 */
data class TelradorCities(
    val items: List<City>
)
