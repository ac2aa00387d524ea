package fr.telrador.benefits.common.model.open

/**
 * ALL is its own constant, so matching BASE or JALTEBEX_PLUS never covers it.
 */
enum class CguType {
    BASE,
    JALTEBEX_PLUS,
    ALL,
}
