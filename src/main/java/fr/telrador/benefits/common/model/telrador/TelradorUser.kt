package fr.telrador.benefits.common.model.telrador

/**
 * User model.
 */
data class TelradorUser
(

    /**
     * The holders of the user.
     **/
    val holders: Array<TelradorHolder>,

    /**
     * The employee identifier.
     */
    val employee: TelradorEmployeeId?,

    /**
     * The login.
     */
    val login: String,

    /**
     * A user profiles
     */
    val profiles: Array<TelradorProfile>,

    /**
     * The identifier
     */
    val id: String,

    /**
     * The user person data
     */
    val person: TelradorPerson,

    /**
     * The subscriber identifier
     */
    val subscriberId: String? = null,

    /**
     * A list of secret question
     */
    val secretQuestions: Array<TelradorSecretQuestion>? = null,

    /**
     * The contacts.
     */
    val contacts: List<TelradorEmployeeContact>? = null

)
{

    /**
     * The value of the first contact with the given [contactId], or null if none is found.
     */
    fun getContactValue(contactId: TelradorEmployeeContactId): String? =
            contacts?.firstOrNull { it.id == contactId }?.value

    // Secret questions are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TelradorUser

        // Arrays compare by identity with ==, so holders and profiles are compared by content
        // instead.
        if (!holders.contentEquals(other.holders)) return false
        if (employee != other.employee) return false
        if (!profiles.contentEquals(other.profiles)) return false
        if (login != other.login) return false
        if (id != other.id) return false
        if (person != other.person) return false
        if (subscriberId != other.subscriberId) return false
        // contacts is a List, so == already compares its elements in order; null equals only null.
        if (contacts != other.contacts) return false

        return true
    }

    // Hashes exactly the fields compared in equals, so equal users hash alike; a field added to
    // one must be added to both.
    override fun hashCode(): Int {
        var result = holders.contentHashCode()
        // Nullable fields contribute 0 when null.
        result = 31 * result + (employee?.hashCode() ?: 0)
        result = 31 * result + login.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + person.hashCode()
        result = 31 * result + (subscriberId?.hashCode() ?: 0)
        result = 31 * result + (contacts?.hashCode() ?: 0)
        result = 31 * result + profiles.contentHashCode()
        return result
    }

}
