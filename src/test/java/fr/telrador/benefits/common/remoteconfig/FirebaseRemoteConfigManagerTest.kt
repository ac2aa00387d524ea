/*
 * Checks the status and feature-flag rules of FirebaseRemoteConfigManager against values written
 * to a temporary properties file, whose path is passed through the system property named by
 * FirebaseRemoteConfig. Each config call overwrites the whole file, so an assertion sees only the
 * pairs from the latest call. The customer-id store reads and writes the mutable customerId field,
 * so a test can change the customer between calls to isEnabled.
 */
package fr.telrador.benefits.common.remoteconfig

import app.session.CustomerIdStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The rules that decide the remote status and the feature flags, read through the stand-in. */
class FirebaseRemoteConfigManagerTest {
    private val file = File.createTempFile("remote-config", ".properties").apply { deleteOnExit() }
    private var customerId: String? = null
    /**
     * lazy delays building the manager until its first use, which comes after the first config
     * call.
     */
    private val manager by lazy {
        FirebaseRemoteConfigManager(object : CustomerIdStore {
            override fun getCustomerId() = customerId
            override fun setCustomerId(customerId: String?) { this@FirebaseRemoteConfigManagerTest.customerId = customerId }
        })
    }

    private fun config(vararg values: Pair<String, String>) {
        // Writes one key=value line per pair, for example maintenance=true, and replaces any
        // earlier content.
        file.writeText(values.joinToString("\n") { (k, v) -> "$k=$v" })
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this file from being read by tests that run later.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private val infos = """{"maintenance":{"title":"M","buttons":[]},"deprecated":{"title":"D","buttons":[]},"blocked":{"title":"B","buttons":[]}}"""

    @Test
    fun statusFollowsPriorityAndVersionBounds() {
        config("app_status_infos" to infos)
        // Status texts alone, with no maintenance flag and no version bounds, give no status.
        assertNull(manager.getRemoteStatus())

        // Blocked is inclusive of the current version and wins over maintenance.
        config("app_status_infos" to infos, "maintenance" to "true",
            "app_versions_status" to """{"blocked":{"lowerThan":"4.8.2"}}""")
        assertEquals(RemoteStatus.Status.BLOCKED, manager.getRemoteStatus()!!.status)

        config("app_status_infos" to infos, "maintenance" to "true",
            "app_versions_status" to """{"blocked":{"lowerThan":"4.8.1"}}""")
        // The same maintenance flag with the lower bound at 4.8.1 gives MAINTENANCE, where 4.8.2
        // gave BLOCKED.
        assertEquals(RemoteStatus.Status.MAINTENANCE, manager.getRemoteStatus()!!.status)

        config("app_status_infos" to infos,
            "app_versions_status" to """{"deprecated":{"lowerThan":"4.0.0","greaterThan":"4.10.0"}}""")
        // The title comes from the deprecated entry in app_status_infos, so the status resolves to
        // that entry's texts.
        assertEquals("D", manager.getRemoteStatus()!!.appStatusContainer.title)

        config("app_status_infos" to infos,
            "app_versions_status" to """{"deprecated":{"lowerThan":"4.8.3","greaterThan":"5.0"}}""")
        assertNull(manager.getRemoteStatus())
    }

    @Test
    fun cadoV2NeedsTheFlagAndAListedCustomer() {
        val features = """{"features":[{"key":"wip_cado_v2","isEnabled":true},{"key":"get_pin","isEnabled":false}]}"""
        config("features" to features)
        // With no early-adopters list, the flag's own isEnabled value decides on its own.
        assertTrue(manager.isEnabled(FeatureFlag.WIP_CADO_V2))
        assertFalse(manager.isEnabled(FeatureFlag.GET_PIN))

        // Once a cado_V2 list exists, the flag also needs the customer to be listed. The customer
        // acme matches the id ACME, so the match does not depend on letter case.
        config("features" to features, "early_adopters_employers" to """{"cado_V2":[{"id":"ACME","description":"x"}]}""")
        customerId = "other"
        assertFalse(manager.isEnabled(FeatureFlag.WIP_CADO_V2))
        customerId = "acme"
        assertTrue(manager.isEnabled(FeatureFlag.WIP_CADO_V2))
    }
}
