package config.errors

/**
 * Indicates that the device doesn't have a lens that matches the needed lens position.
 */
class NoCameraLensException : ConfigurationException(
    "Device has no camera for the desired lens position(s)."
)
