package config.errors

import ranges.SupportedRange

/**
 * Thrown if a configuration selector couldn't select a value from the supported parameters.
 */
class NoValueSelectedException : ConfigurationException {

    /**
     * The message names clazz's simple name and prints the supported set.
     */
    constructor(clazz: Class<*>, supportedParameters: Set<*>) : super(
        "${clazz.simpleName} configuration selector couldn't select a value. Supported parameters:" +
            " $supportedParameters"
    )

    /**
     * This form always names the Jpeg quality selector, whatever range it is given.
     */
    constructor(supportedRange: SupportedRange) : super(
        "Jpeg quality configuration selector couldn't select a value. Supported parameters from: " +
            "${supportedRange.start} to ${supportedRange.end}."
    )
}
