package codec

import equipment.EquipmentTools
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider
import fr.telrador.benefits.common.model.equipment.UserEquipment

/** Lookups in a provider's equipments, as the dashboard's observers need them. */
object ProviderLookup {

    /** The provider's Cado equipment. */
    fun findEquipment(provider: Provider): UserEquipment? = EquipmentTools.findCadoEquipment(provider)

    fun findEquipmentById(provider: Provider, id: EquipmentId): UserEquipment? =
        provider.equipments.firstOrNull { it.id == id.name }

    /** Comiteo's marketplace address: the first of its equipments that has one. */
    fun findComiteoUrl(provider: Provider): String? = provider.equipments.firstNotNullOfOrNull { it.url }

    /** A salary-advance provider can give an advance once it holds the advance's equipment. */
    fun isEligibleForAdvancePayment(provider: Provider): Boolean = provider.equipments.any { it.id == provider.id }
}
