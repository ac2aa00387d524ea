package platform.selectors

import platform.SelectorBase
import platform.selectors.ModernImpl
import randomsource.LegacyImpl
import randomsource.RandomSource

/**
 * Selects the 'implementation' as the legacy one if the device's API level is inferior to Android 14; otherwise selects
 * the more modern one.
 */
internal open class PlatformVersionSelector : SelectorBase() {

    final override fun createRandomSource(): RandomSource {
        // sdkInt is null when reflection fails or the value isn't positive, so the when is
        // skipped.
        val implementation = SdkIntHolder.sdkInt?.let {
            when {
                it < 34 -> LegacyImpl()
                else -> ModernImpl()
            }
        }
        // Without a readable SDK level, the modern implementation is the fallback.
        return implementation ?: ModernImpl()
    }

    private object SdkIntHolder {

        /**
         * Read by reflection so this object loads even where that class is absent; any failure
         * gives null.
         */
        private val reflectedField = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
        }.getOrNull()

        val sdkInt = (reflectedField as? Int)?.takeIf { it > 0 }
    }
}
