/*
 * Returns the content of a legal notice, or null when it has none; NoticeContent is an import
 * alias of String.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorLegalNotices as TelradorNotice
import kotlin.String as NoticeContent

class NoticeContentExtractor : (TelradorNotice) -> NoticeContent? {

    override fun invoke(notice: TelradorNotice) = notice.content
}
