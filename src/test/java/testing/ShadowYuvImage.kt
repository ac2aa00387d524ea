package testing

import android.graphics.Rect
import android.graphics.YuvImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.awt.image.BufferedImage
import java.io.OutputStream
import javax.imageio.ImageIO

/**
 * The host's part of YuvImage that Robolectric lacks: an NV21 image written as a JPEG, as a device
 * does for a camera frame (Robolectric then decodes it at its size).
 */
@Implements(YuvImage::class)
class ShadowYuvImage {
    @RealObject private lateinit var image: YuvImage

    @Implementation
    fun compressToJpeg(rectangle: Rect, quality: Int, stream: OutputStream): Boolean {
        val data = image.yuvData
        val width = image.width
        val pixels = IntArray(rectangle.width() * rectangle.height()) { i ->
            val x = rectangle.left + i % rectangle.width()
            val y = rectangle.top + i / rectangle.width()
            val luma = (data[y * width + x].toInt() and 0xff) - 16
            val chroma = width * image.height + (y / 2) * width + (x / 2) * 2
            val v = (data[chroma].toInt() and 0xff) - 128
            val u = (data[chroma + 1].toInt() and 0xff) - 128
            fun channel(value: Double) = value.toInt().coerceIn(0, 255)
            val r = channel(1.164 * luma + 1.596 * v)
            val g = channel(1.164 * luma - 0.813 * v - 0.391 * u)
            val b = channel(1.164 * luma + 2.018 * u)
            (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
        val jpeg = BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB)
        jpeg.setRGB(0, 0, rectangle.width(), rectangle.height(), pixels, 0, rectangle.width())
        return ImageIO.write(jpeg, "jpg", stream)
    }
}
