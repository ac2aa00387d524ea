package app.camera.preview

import android.graphics.SurfaceTexture
import io.fotoapparat.view.CameraView

class SurfaceTextureCallback(
    val view: CameraView
) : (SurfaceTexture) -> Unit {

    override fun invoke(surfaceTexture: SurfaceTexture) {
        // Assigned before d.countDown(), so anything released by it reads this texture.
        view.g = surfaceTexture
        // Releases whoever waits for the texture to become available
        view.d.countDown()
    }
}
