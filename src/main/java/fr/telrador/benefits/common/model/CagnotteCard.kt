package fr.telrador.benefits.common.model

/**
 * The kitty (a shared pot) as the spend tab lists it.
 */
class CagnotteCard(
    id: String,
    name: String?,
    override val amount: Float?
) : EquipmentCard(id, name) {
    override val priority: Int
        get() = CAGNOTTE_PRIORITY
}
