/*
 * Joins employee and product terms through CguRepository.buildHtmlContent, treating a null
 * employee text as empty.
 */
package app.benefits

class TermsContentCombiner(private val termsRepository: CguRepository) : (String?, String?) -> String {
    override fun invoke(employeeCguContent: String?, productCguContent: String?): String =
        termsRepository.buildHtmlContent(employeeCguContent ?: "", productCguContent)
}
