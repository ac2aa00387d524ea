package camera.focus

import android.hardware.Camera
import camera.hardware.CameraHandle
import camera.hardware.CameraRequest
import camera.hardware.LatchAutoFocusCallback
import camera.parameter.FocusPoint
import camera.result.FocusResult
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Points the camera's focus at a location, starts autofocus, and waits up to three seconds for the
 * callback. It returns Failure only when autofocus cannot be started.
 */
suspend fun CoroutineScope.focusOnPoint(request: CameraRequest, point: FocusPoint): FocusResult {
    val camera: CameraHandle = request.cameraProvider.awaitCamera()
    camera.focusOn(point)

    camera.logger.start()
    val cameraDevice: Camera = camera.camera
    // This latch goes to LatchAutoFocusCallback, and the wait below ends once its count reaches
    // zero.
    val latch = CountDownLatch(1)

    try {
        cameraDevice.autoFocus(LatchAutoFocusCallback(latch))
    } catch (e: Exception) {
        camera.logger.error("Failed to perform autofocus using device ${camera.info.cameraId} e: ${e.message}")
        // Only an exception thrown while starting autofocus leads here.
        return FocusResult.Failure
    }

    // Waits at most three seconds for the autofocus callback
    try {
        latch.await(3L, TimeUnit.SECONDS)
    } catch (ignore: InterruptedException) {

    }

    // Success is returned whether the latch was released, the wait timed out, or the thread was
    // interrupted.
    return FocusResult.Success
}
