/*
 * Abstracts a camera preview: its render surface, resolution and scale type.
 */
package app.camera.preview

import gg.f_2
import gg.g_2

interface CameraPreview {

    val preview: PreviewSurface

    fun setPreviewResolution(resolution: f_2)

    fun setScaleType(scaleType: g_2)
}
