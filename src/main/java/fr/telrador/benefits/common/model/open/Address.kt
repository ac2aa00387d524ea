/*
 * Holds a postal address that Android components can pass to each other as a Parcelable.
 */
package fr.telrador.benefits.common.model.open

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties; only postalCode and
 * city are non-null, and country defaults to null.
 */
@Parcelize
data class Address(
        val building: String?,
        val locality: String?,
        val street: String?,
        val postalCode: String,
        val city: String,
        val country: String? = null
) : Parcelable
