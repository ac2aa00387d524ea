package fr.telrador.benefits.common.model.equipment

/**
 * Equipment token identifiers
 */
enum class EquipmentTokenId {
    /**
     * CESU is the sole constant, so exhaustive when expressions need just this branch.
     */
    CESU
}
