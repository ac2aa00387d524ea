package fr.telrador.benefits.common.model.equipment

data class Provider(
    val id: String,
    val externalUser: ExternalUser,
    val externalCustomer: ExternalCustomer,
    val equipments: List<UserEquipment>
) {
    // Ids that match no known provider fall back to OTHER
    val providerId: ProviderId = try {
        // valueOf needs the exact, case-sensitive constant name, so "nit" also becomes OTHER.
        ProviderId.valueOf(id)
    } catch (e: IllegalArgumentException) {
        ProviderId.OTHER
    }

    /** Whether this is the works council's (Comiteo) provider. */
    val hasComiteo: Boolean get() = providerId == ProviderId.COMITEO
}
