/*
 * Text field that is invalid when filled in but not matching the pattern.
 */
package app.validation

class PatternField(pattern: String) : ValidatedField<String, Boolean>(
    validation = PatternValidator(pattern)
)
