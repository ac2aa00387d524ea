package fr.telrador.benefits.ui.common.tools

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 *  returns a type-checked parcelable cast to type [T], using the class-based
 *  [Bundle.getParcelable] from API 33
 *
 *   @param key a [String] indicating [Bundle] entry key
 *
 *   @return the parcelable associated to the [key], if any. Or null if the key isn't present
 *
 */
public inline fun <reified T : Parcelable> Bundle.getParcelableObject(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable(key)
