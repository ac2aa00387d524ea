package wd

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the CGU update screen: the types of the CGU that the user has to accept again, in
 * the order of their pages.
 */
data class CguTypeIds(val ids: Array<String>) : NavArgs {
    override fun equals(other: Any?): Boolean = other is CguTypeIds && ids.contentEquals(other.ids)

    override fun hashCode(): Int = ids.contentHashCode()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CguTypeIds = CguTypeIds(bundle.getStringArray("cguTypeIds") ?: emptyArray())
    }
}
