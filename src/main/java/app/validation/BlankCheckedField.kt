/*
 * Text field whose result is true, meaning invalid, while left blank.
 */
package app.validation

class BlankCheckedField :
    ValidatedField<String, Boolean>(
        validation = BlankCheck
    )
