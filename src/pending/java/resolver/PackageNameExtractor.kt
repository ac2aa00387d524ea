/*
 * Maps a resolved intent match to its activity's package name.
 */
package resolver

import android.content.pm.ResolveInfo

object PackageNameExtractor : (ResolveInfo) -> String {
    override fun invoke(resolveInfo: ResolveInfo): String = resolveInfo.activityInfo.packageName
}
