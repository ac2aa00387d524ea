/*
 * Wraps an array of user contact patches and compares two bodies by the array's content rather
 * than its identity.
 */
package fr.telrador.benefits.common.model.telrador

open class PatchUserContactsBody(
    val contacts: Array<PatchUserContact>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PatchUserContactsBody

        if (!contacts.contentEquals(other.contacts)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same array content as equals, so equal bodies get equal hashes.
        return contacts.contentHashCode()
    }
}
