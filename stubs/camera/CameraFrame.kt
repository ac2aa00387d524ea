// Stand-in for fotoapparat's preview frame (the code's camera package; fotoapparat is not served):
// an NV21 image and its size.
package camera

class CameraFrame(val size: Resolution, val data: ByteArray)

data class Resolution(val width: Int, val height: Int)

/** A camera that fails to open or to run. */
class CameraException(message: String) : Exception(message)
