package config.errors

/**
 * Superclass for exceptions thrown if there's an error in the selector configuration.
 *
 * @param message The error message about the issue in configuration.
 */
open class ConfigurationException(message: String, e: RuntimeException?) : RuntimeException(message, e) {

    /**
     * For errors with no underlying cause; the cause is passed as null.
     */
    constructor(message: String) : this(message, null)

}
