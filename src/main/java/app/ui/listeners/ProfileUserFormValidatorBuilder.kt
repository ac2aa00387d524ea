/*
 * Validates the profile phone and email fields with two pattern validators and turns their current
 * values into PatchUserContact entries.
 */
package app.ui.listeners

import app.validation.FormValidator
import app.validation.PatternField
import fr.telrador.benefits.common.model.telrador.TelradorEmployeeContactId
import fr.telrador.benefits.common.model.telrador.PatchUserContact

class ProfileUserFormValidatorBuilder private constructor(
    val phoneValidator: PatternField,
    val emailValidator: PatternField
) : FormValidator(arrayOf(phoneValidator, emailValidator)) {

    /**
     * The phone pattern accepts 10 digits beginning 06 or 07, such as 0612345678, or several "+"
     * country prefixes followed by eight more digits, with most prefixes requiring the first of
     * those to be 6 or 7. The email pattern needs a local part, "@", a domain and a letters-only
     * suffix.
     */
    constructor() : this(
        phoneValidator = PatternField("^(0[6-7]{1}([0-9]{2}){4}|(\\+508\\d{8})|\\+33[67]\\d{8}|\\+262[67]\\d{8}|\\+594[67]\\d{8}|\\+596[67]\\d{8}|\\+590[67]\\d{8})\$"),
        emailValidator = PatternField("([a-zA-Z0-9.!#\$%&'*+-/=?^_`{|}~]+)@[a-zA-Z0-9-.]+\\.[a-zA-Z]+")
    )

    /**
     * Phone comes first, then email. A null field adds nothing, a blank phone is sent with a null
     * value, and email is sent as-is. For example, phone "" with email null gives one
     * CELL_PHONE_PERSO entry holding null.
     */
    override fun computeValue(): Array<PatchUserContact> =
        mutableListOf<PatchUserContact>().apply {

            (phoneValidator.value as String?)?.let { phone ->
                add(
                    PatchUserContact(
                        TelradorEmployeeContactId.CELL_PHONE_PERSO,
                        if (phone.isBlank()) null else phone
                    )
                )
            }
            (emailValidator.value as String?)?.let { email ->
                add(
                    PatchUserContact(
                        TelradorEmployeeContactId.EMAIL_PERSO,
                        email
                    )
                )
            }
        }.toTypedArray()

}
