/*
 * Serializable settings for the offline screen: title, bottom-bar visibility, optional close icon.
 */
package fr.telrador.benefits.ui.offline.model

import java.io.Serializable

data class OfflineArgs(
        val title: String,
        val displayBottomNavView: Boolean,
        val closeIconResId: Int?
) : Serializable
