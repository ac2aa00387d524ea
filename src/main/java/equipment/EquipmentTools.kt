package equipment

import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.UserEquipment

/** Lookups in a provider's equipments. */
object EquipmentTools {
    /** The provider's Cado equipment, or null when it has none. */
    fun findCadoEquipment(provider: Provider): UserEquipment? =
        provider.equipments.firstOrNull { it.id == EquipmentId.CADO.name }
}
