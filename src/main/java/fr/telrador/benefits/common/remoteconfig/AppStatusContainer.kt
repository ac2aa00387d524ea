/*
 * Holds a status screen's title, optional message and array of typed buttons. Equality and hashing
 * are overridden so that two containers with equal button contents compare and hash alike.
 */
package fr.telrador.benefits.common.remoteconfig

data class AppStatusContainer(
    val title: String,
    val message: String?,
    val buttons: Array<Button>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppStatusContainer

        if (title != other.title) return false
        if (message != other.message) return false
        if (!buttons.contentEquals(other.buttons)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null message contributes 0. The buttons go through contentHashCode, so the hash stays
        // consistent with the content-based equals.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + buttons.contentHashCode()
        return result
    }

    data class Button(
        val type: Type,
        val label: String,
        val value: String?
    ) {
        enum class Type {
            QUIT, CANCEL, LINK
        }
    }
}
