/*
 * Merges three terms contents into one HTML string. buildHtmlContent first combines the first two,
 * then combines that result with the third; a null first content becomes an empty string.
 */
package app.benefits

import fr.telrador.benefits.common.model.telrador.TelradorTermsAndCondition

class ThreeCguMerger(private val cguMerger: CguRepository) : (TelradorTermsAndCondition, TelradorTermsAndCondition, TelradorTermsAndCondition) -> String {
    override fun invoke(nitCgu: TelradorTermsAndCondition, cadoCgu: TelradorTermsAndCondition, mobCgu: TelradorTermsAndCondition): String = cguMerger.buildHtmlContent(cguMerger.buildHtmlContent(nitCgu.content ?: "", cadoCgu.content), mobCgu.content)
}
