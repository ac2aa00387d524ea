package fr.telrador.benefits.common.model.cado

/**
 * Possible order types.
 */
enum class CadoOrderType {

    STANDARD,

    SPECIALIZED,

    REMATERIALIZED
}
