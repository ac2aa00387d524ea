package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorNotice

class NoticeContentExtractor : (TelradorNotice) -> NoticeContent? {

    /**
     * Returns the notice content, or null when the notice has none.
     */
    override fun invoke(notice: TelradorNotice) = notice.content
}
