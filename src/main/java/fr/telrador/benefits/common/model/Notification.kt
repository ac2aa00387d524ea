/*
 * A notification tagged with the Source that produced it. Only content can change after
 * construction, and the seen flag defaults to false.
 */
package fr.telrador.benefits.common.model

import org.threeten.bp.LocalDate

open class Notification(
    val id: String,
    var content: String?,
    val source: Source,
    val date: LocalDate,
    val seen: Boolean = false,
    val imageURL: String? = null,
    val actionText: String? = null,
    val redirectUrl: String? = null,
    val contributionTitle: String? = null
) {
    enum class Source {
        JALTEBEX,
        CADO,
        CAGNOTTE,
        COMITEO,
        CONTRIBUTION,
        TELBETRA
    }
}
