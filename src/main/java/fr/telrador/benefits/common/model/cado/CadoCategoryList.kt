package fr.telrador.benefits.common.model.cado

/**
 * Represents a list of [CadoCategory].
 * @param items Array of [CadoCategory]
 */
data class CadoCategoryList(
    val items: Array<CadoCategory>
) {
    // Arrays are compared and hashed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as CadoCategoryList

        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }
}
