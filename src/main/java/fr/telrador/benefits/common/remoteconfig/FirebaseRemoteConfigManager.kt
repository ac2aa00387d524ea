/*
 * Answers app-status and feature-flag questions from Firebase Remote Config values, which are JSON
 * strings parsed with Gson into this package's model classes. getRemoteStatus reads two version
 * documents and a maintenance boolean, then returns the first status that applies in the order
 * blocked, maintenance, deprecated, or null. isEnabled looks a flag up in the features document
 * and, for WIP_CADO_V2 only, also checks the stored customer id against a customer list. Nothing
 * here fetches or activates config values; it only reads them.
 */
package fr.telrador.benefits.common.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.session.CustomerIdStore
import versioning.Version

class FirebaseRemoteConfigManager(private val customerIdCache: CustomerIdStore): RemoteConfigManager {

    /**
     * KEY_CADO_V2_CUSTOMER_REMOTE_CONFIG is not a top-level key but a member of the object stored
     * under KEY_CUSTOMERS.
     */
    private companion object {
        @Deprecated("")
        const val KEY_MAINTENANCE = "maintenance"
        @Deprecated("")
        const val KEY_APP_VERSIONS_STATUS = "app_versions_status"
        @Deprecated("")
        const val KEY_APP_VERSIONS_INFO = "app_status_infos"
        @Deprecated("")
        const val KEY_FEATURES = "features"
        @Deprecated("")
        const val KEY_CADO_V2_CUSTOMER_REMOTE_CONFIG = "cado_V2"
        @Deprecated("")
        const val KEY_CUSTOMERS = "early_adopters_employers"
    }

    private val remoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    /**
     * Get a file from remote config.
     * @param remoteConfigKey the remote config key
     * @return the file
     */
    private inline fun <reified T> getRemoteConfigFile(remoteConfigKey: String): T? {
       val gson = GsonBuilder().create()
        // The anonymous TypeToken subclass keeps the reified T with its generic arguments, so Gson
        // builds the right target type.
        val statement = object : TypeToken<T>() {}.type
        return gson.fromJson(
            remoteConfig.getString(remoteConfigKey),
            statement
        ) as T?
    }

    // "4.8.2" is the current app version
    override fun getRemoteStatus(): RemoteStatus? {
        val appVersionsStatus: AppVersionsStatus? =
            getRemoteConfigFile(KEY_APP_VERSIONS_STATUS)
        val appVersionsInfo: AppVersionsInfo? =
            getRemoteConfigFile(KEY_APP_VERSIONS_INFO)
        // Both version documents are required, so if either is absent no status is reported, not
        // even maintenance.
        if (appVersionsStatus == null || appVersionsInfo == null) {
            return null
        } else {
            // Blocked when the app version is at or below blocked.lowerThan; e.g. lowerThan
            // "4.9.0" blocks this build and "4.8.1" does not.
            if (appVersionsStatus.blocked != null && appVersionsInfo.blocked != null
                && Version.Companion.parse("4.8.2") <= Version.Companion.parse(
                    appVersionsStatus.blocked.lowerThan
                )
            ) {
                return RemoteStatus(RemoteStatus.Status.BLOCKED, appVersionsInfo.blocked)
            }
            // Checked only after the blocked case, so a blocked build never sees maintenance.
            if (remoteConfig.getBoolean(
                    KEY_MAINTENANCE
                ) && appVersionsInfo.maintenance != null
            ) {
                return RemoteStatus(RemoteStatus.Status.MAINTENANCE, appVersionsInfo.maintenance)
            }
            // Deprecated when the app version lies in the inclusive range from
            // deprecated.lowerThan up to deprecated.greaterThan, e.g. "4.0.0" to "4.9.0".
            if (appVersionsStatus.deprecated != null && appVersionsInfo.deprecated != null
                && Version.Companion.parse(appVersionsStatus.deprecated.lowerThan) <= Version.Companion.parse(
                    "4.8.2"
                ) && Version.Companion.parse(
                    appVersionsStatus.deprecated.greaterThan
                ) >= Version.Companion.parse("4.8.2")
            ) {
                return RemoteStatus(RemoteStatus.Status.DEPRECATED, appVersionsInfo.deprecated)
            }
            return null
        }
    }

    override fun isEnabled(featureFlag: FeatureFlag): Boolean {
        val listFeatures: ListFeatures? = getRemoteConfigFile(KEY_FEATURES)
        // A missing features document gives an empty list, so every flag reads as disabled.
        val features: List<Feature?> = listFeatures?.features ?: listOf()

        // Remote keys are enum names in lower case; e.g. WIP_CADO_V2 matches "wip_cado_v2".
        val featureKey = featureFlag.name.lowercase()
        val feature: Feature? = features.find { it?.key == featureKey }
        val isFeatureFlagEnable = feature?.isEnabled == true

        if (featureFlag == FeatureFlag.WIP_CADO_V2) {
            val jsonObject: JsonObject? = getRemoteConfigFile(KEY_CUSTOMERS)
            // Starts true, so an absent customer object, an absent cado_V2 member or an empty
            // array leaves the flag unrestricted.
            var hasCustomerId = true

            if (jsonObject != null && jsonObject.has(KEY_CADO_V2_CUSTOMER_REMOTE_CONFIG)) {
                val customersJson = jsonObject.get(KEY_CADO_V2_CUSTOMER_REMOTE_CONFIG)

                val gson = GsonBuilder().create()
                val customers: Array<Customer> = gson.fromJson(customersJson, Array<Customer>::class.java)

                if (customers.isNotEmpty()) {
                    // The stored customer id must equal one listed id, ignoring case.
                    hasCustomerId = customers.find {
                        it.id.equals(customerIdCache.getCustomerId(), ignoreCase = true)
                    } != null
                }
            }

            return isFeatureFlagEnable && hasCustomerId
        } else {
            return isFeatureFlagEnable
        }
    }

}
