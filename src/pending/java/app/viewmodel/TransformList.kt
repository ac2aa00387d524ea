/*
 * Applies each visible transform in the list to a path, last to first, skipping null slots.
 */
package app.viewmodel

import android.graphics.Path

internal class TransformList(size: Int) {
	val transforms = ArrayList<Transform?>()

	fun applyTo(path: Path) {
		for (i in transforms.indices.reversed()) {
			transforms[i]?.also { transform ->
				if (!transform.isHidden) {
					// Scales are given in percent and rotation in degrees. For example, scaleX 50
					// gives cx 0.5 and rotation 90 gives cz 0.25.
					TransformMath.applyTo(path,
						cx = transform.scaleX.value() / 100f,
						cy = transform.scaleY.value() / 100f,
						cz = transform.rotation.value() / 360f)
				}
			}
		}
	}
}
