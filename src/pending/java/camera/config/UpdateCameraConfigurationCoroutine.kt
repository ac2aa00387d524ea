/*
 * Reapplies the awaited camera state to the controller, then rewires its preview stream. The
 * stream's buffers are emptied first. With no frame processor, the preview callback is removed.
 * Otherwise the processor is registered, the NV21 format is checked, the frame size is recorded,
 * one callback buffer is queued and a callback is installed.
 */
package camera.config

import android.graphics.ImageFormat
import camera.device.CameraController
import camera.device.CameraRoutine
import camera.parameter.FrameSize
import camera.preview.PreviewCallback

class UpdateCameraConfigurationCoroutine
internal constructor(private val routine: CameraRoutine, private val cameraController: CameraController) {

    suspend fun invokeSuspend() {
        val state = routine.awaitState(cameraController)
        val frameProcessor = routine.config.frameProcessor
        cameraController.applyFrame(state)
        cameraController.state.reset()
        cameraController.previewStream.run {
            synchronized(buffers) {
                buffers.clear()
            }
            if (frameProcessor == null) {
                camera.setPreviewCallbackWithBuffer(null)
            } else {
                synchronized(buffers) {
                    buffers.add(frameProcessor)
                }
                val parameters = camera.getParameters()
                // Any other preview format stops the call here, before the size, buffer or
                // callback changes.
                if (parameters.getPreviewFormat() != ImageFormat.NV21) {
                    throw UnsupportedOperationException("Only NV21 preview format is supported")
                }
                size = FrameSize(
                    parameters.getPreviewSize().width,
                    parameters.getPreviewSize().height
                )
                val previewSize = parameters.getPreviewSize()
                // The buffer is sized as width × height × 12 bits / 8 for NV21, so 640×480 gives
                // 460800 bytes. Multiplying before dividing keeps the integer division exact.
                camera.addCallbackBuffer(
                    ByteArray(
                        previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(
                            ImageFormat.NV21
                        ) / 8
                    )
                )
                camera.setPreviewCallbackWithBuffer(PreviewCallback(this))
            }
        }
    }
}
