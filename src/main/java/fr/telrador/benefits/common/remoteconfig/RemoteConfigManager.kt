/*
 * Contract for reading the app's remote status and feature flags.
 */
package fr.telrador.benefits.common.remoteconfig

interface RemoteConfigManager {
    fun getRemoteStatus(): RemoteStatus?
    fun isEnabled(featureFlag: FeatureFlag): Boolean
}
