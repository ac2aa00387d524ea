/*
 * Field of any value type that is invalid while its value is null.
 */
package app.validation

class NullCheckedField<T> :
    ValidatedField<T, Boolean>(
        validation = NullCheck
    )
