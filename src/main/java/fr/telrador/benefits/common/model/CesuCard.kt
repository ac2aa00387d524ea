package fr.telrador.benefits.common.model

/**
 * The user's CESU balance as the dashboard's card shows it: what the ready-to-use vouchers and the
 * e-vouchers hold together (CesuTotalCalculator). A card in error has no amount.
 */
class CesuCard(
    override val amount: Float? = null,
    isError: Boolean = false
) : EquipmentCard("CESU", isError = isError) {

    override val priority: Int
        get() = CESU_PRIORITY
}
