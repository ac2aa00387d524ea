/*
 * On each call, asks the scope from FragmentExtensions.koinScope for a RemoteConfigManager,
 * passing null for both optional lookup arguments.
 */
package fr.telrador.benefits.ui.dashboard

import android.content.ComponentCallbacks
import extensions.FragmentExtensions
import fr.telrador.benefits.common.remoteconfig.RemoteConfigManager

class RemoteConfigProvider(private val callbacks: ComponentCallbacks) : () -> RemoteConfigManager {

    override fun invoke(): RemoteConfigManager =
        FragmentExtensions.koinScope(callbacks).get(RemoteConfigManager::class, null, null)
}
