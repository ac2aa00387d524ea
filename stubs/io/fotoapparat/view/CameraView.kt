// Stand-in for fotoapparat's CameraView (fotoapparat is not served): the camera preview's surface.
// The host has no camera, so it shows nothing.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
