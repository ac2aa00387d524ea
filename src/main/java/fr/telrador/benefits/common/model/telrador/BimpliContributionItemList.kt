/*
 * Wraps an array of items and compares and hashes by content, because arrays otherwise compare by
 * identity.
 */
package fr.telrador.benefits.common.model.telrador

data class BimpliContributionItemList(
    val items: Array<BimpliContributionItem>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BimpliContributionItemList
        return items.contentEquals(other.items)
    }

    override fun hashCode(): Int {
        return items.contentHashCode()
    }
}
