/*
 * Lists contact subjects, each tied to the string resource id that labels it.
 */
package contactsubject

import fr.telrador.benefits.R.string as StringIds

enum class ContactSubject(val messageResId: Int) {
    BLOCKED_CARD(StringIds.contact_form_blocked_card_subject),
    GENERAL_INFO(StringIds.contact_subject_others),
    CLOSE_JALTEBEX_PLUS(StringIds.jaltebex_plus_close_contact_subject)
}
