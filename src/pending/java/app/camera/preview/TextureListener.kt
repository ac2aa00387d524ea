/*
 * Acts only when a texture becomes available and forwards it to the stored callback. Size changes
 * and frame updates are ignored.
 */
package app.camera.preview

import android.graphics.SurfaceTexture
import android.view.TextureView

class TextureListener(
    onAvailable: SurfaceTextureCallback
) : TextureView.SurfaceTextureListener {

    val onAvailable: (SurfaceTexture) -> Unit = onAvailable

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * Returning true leaves the SurfaceTexture for TextureView to release.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        onAvailable(surface)
    }
}
