package extensions

import codec.ProviderLookup
import fr.telrador.benefits.common.model.equipment.EquipmentId
import fr.telrador.benefits.common.model.equipment.Provider

/** The provider's equipment of the given id, or null. */
fun Provider.findEquipment(id: EquipmentId) = ProviderLookup.findEquipmentById(this, id)
