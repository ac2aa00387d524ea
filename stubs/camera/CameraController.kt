// Stand-in for fotoapparat's camera controller (the code's camera package; fotoapparat is not
// served). The host has no camera device: while observed, this camera films a blank grey scene,
// square frames the size of the view's longer side, ten a second, handed to the frame processor
// on the camera's own thread. A view that has no size yet fails as a camera that can't open.
package camera

import android.content.Context
import camera.configuration.CameraConfig
import io.fotoapparat.view.CameraView

class CameraController(
    context: Context,
    private val view: CameraView,
    private val config: CameraConfig,
    private val cameraErrorCallback: (CameraException) -> Unit
) {
    @Volatile private var camera: Thread? = null

    fun activateObserve() {
        if (camera != null) return
        val side = maxOf(view.width, view.height)
        if (side == 0) return cameraErrorCallback(CameraException("The preview has no size"))
        val frame = CameraFrame(Resolution(side, side), ByteArray(side * side * 3 / 2) { 128.toByte() })
        camera = Thread {
            try {
                while (camera === Thread.currentThread()) {
                    config.frameProcessor?.invoke(frame)
                    Thread.sleep(100)
                }
            } catch (stopped: InterruptedException) {
            }
        }.apply { isDaemon = true }
        camera?.start()
    }

    fun deactivateObserve() {
        camera?.interrupt()
        camera = null
    }
}
