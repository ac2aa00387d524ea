/*
 * Lists the two hit kinds and maps a string to one of them.
 */
package fr.telrador.benefits.common.model.cse

enum class CseType {
    ARTICLE,
    SURVEY;
    companion object {
        fun fromValue(value: String): CseType {
            // The match ignores case, and every other string, including "survey" or "news", falls
            // through to SURVEY.
            return if(value.uppercase() == "ARTICLE") {
                ARTICLE
            } else {
                SURVEY
            }
        }
    }
}
