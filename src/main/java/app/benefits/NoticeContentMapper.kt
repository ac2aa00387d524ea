/*
 * Takes the text content from a legal notices response, unchanged.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorLegalNotices as TelradorNotice

object NoticeContentMapper : (TelradorNotice) -> String {

    override fun invoke(telradorNotice: TelradorNotice): String = telradorNotice.content
}
