// Stand-in for fotoapparat's camera configuration (the code's camera package; fotoapparat is not
// served): what processes the preview frames.
package camera.configuration

import camera.CameraFrame

class CameraConfig(val frameProcessor: ((CameraFrame) -> Unit)? = null)
