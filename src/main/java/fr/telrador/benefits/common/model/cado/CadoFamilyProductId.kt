package fr.telrador.benefits.common.model.cado

/**
 * Identifies different families of products.
 */
enum class CadoFamilyProductId {
    CTS,
    CTX,
    KDO,
    KSE,
    KSO
}
