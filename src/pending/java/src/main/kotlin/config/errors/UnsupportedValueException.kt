/*
 * Builds the error message for a value chosen by a configuration selector that is not among the
 * supported ones. One form is for a numeric range with start and end, and one is for a set of
 * parameters.
 */
package config.errors

import parameters.SelectorKey
import ranges.SupportedRange

/**
 * Indicates that the value selected by a configuration selector is not in the supported values.
 */
class UnsupportedValueException : ConfigurationException {

    constructor(value: Comparable<*>, supportedRange: SupportedRange) : super(
        "${Int::class.javaObjectType.simpleName} configuration selector selected value $value. However it's not in " +
            "the supported set of values. Supported parameters from: ${supportedRange.start} to ${supportedRange.end}."
    )

    /**
     * This message names the selector by the given class's simple name and prints the whole
     * supported set.
     */
    constructor(value: SelectorKey, clazz: Class<*>, supportedParameters: Set<*>) : super(
        "${clazz.simpleName} configuration selector selected value $value. However it's not in the supported set of " +
            "values. Supported parameters: $supportedParameters"
    )
}
