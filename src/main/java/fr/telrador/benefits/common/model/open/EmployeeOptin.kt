/*
 * Holds one opt-in record with an id, a communication type, and an agreement and sender that may
 * be null.
 */
package fr.telrador.benefits.common.model.open

data class EmployeeOptin(val id: Int,
                         val communicationType: String,
                         val agreement: Boolean?,
                         val sender: String?) {

    /**
     * Known communicationType and sender values; the fields are plain strings and accept other
     * text too.
     */
    companion object {
        /**
         * Commercial communication type
         */
        const val COMMUNICATION_TYPE_COMMERCIAL = "Communication Commerciale"

        /**
         * Product information communication type
         */
        const val COMMUNICATION_TYPE_SERVICE = "Information Produit"

        const val SENDER_BPCE = "BPCE"

        const val SENDER_NIT = "NIT"
    }
}
