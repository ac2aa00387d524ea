package app.codec

import fr.telrador.benefits.common.model.equipment.Provider

/** The providers' ids, comma separated, as the API's equipments parameter takes them. */
fun List<Provider>.toIds(): String = joinToString(",") { it.id }
