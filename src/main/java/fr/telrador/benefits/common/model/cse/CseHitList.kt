/*
 * Wraps an array of hits and overrides equality so that two lists compare by their contents.
 */
package fr.telrador.benefits.common.model.cse

data class CseHitList(val articles: Array<CseHit>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CseHitList

        // Arrays compare by identity by default, so contentEquals is needed to compare the
        // elements pairwise.
        if (!articles.contentEquals(other.articles)) return false

        return true
    }

    /**
     * The hash is built from the same contents as equals, so equal lists hash alike.
     */
    override fun hashCode(): Int {
        return articles.contentHashCode()
    }
}
