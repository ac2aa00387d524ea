/*
 * Merges two terms contents into one HTML string with buildHtmlContent, using an empty string when
 * the first content is null.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorTermsAndCondition

class TwoCguMerger(private val cguMerger: CguRepository) : (TelradorTermsAndCondition, TelradorTermsAndCondition) -> String {
    override fun invoke(nitCgu: TelradorTermsAndCondition, cadoCgu: TelradorTermsAndCondition): String = cguMerger.buildHtmlContent(nitCgu.content ?: "", cadoCgu.content)
}
