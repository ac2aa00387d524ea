package app.util

import app.codec.toIds
import fr.telrador.benefits.common.model.equipment.Provider

/** The providers' ids as the contributions API takes them, comma-separated. */
fun List<*>.buildProviderIdList(): String = filterIsInstance<Provider>().toIds()
