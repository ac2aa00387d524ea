/*
 * Bitmap helpers: cropping and rotating through Bitmap.createBitmap, drawing a drawable resource
 * onto a bitmap at its intrinsic size, and turning an NV21 camera frame into a Bitmap by encoding
 * it to JPEG and decoding it again. Each helper returns the Bitmap that createBitmap or
 * decodeByteArray produces.
 */
package fr.telrador.benefits.ui.common.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.core.content.ContextCompat
import camera.CameraFrame
import java.io.ByteArrayOutputStream

/**
 * Bitmap.createBitmap throws IllegalArgumentException when the rectangle falls outside this
 * bitmap.
 */
fun Bitmap.crop(
    startX: Int,
    startY: Int,
    width: Int,
    height: Int
): Bitmap = Bitmap.createBitmap(
    this,
    startX,
    startY,
    width,
    height
)

fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? =
    ContextCompat.getDrawable(context, drawableId)?.let { drawable ->
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).apply {
            Canvas(this).apply {
                // The bounds must be set to the bitmap size, because a drawable's bounds default
                // to empty and it would then draw nothing.
                drawable.setBounds(0, 0, width, height)
                drawable.draw(this)
            }
        }
    }

fun CameraFrame.nv21ToBitmap(quality: Int = 100): Bitmap {
    val yuvImage = YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
    val out = ByteArrayOutputStream()
    // The whole frame is compressed; quality runs from 0 to 100, and higher values lose less
    // detail.
    yuvImage.compressToJpeg(Rect(0, 0, size.width, size.height), quality, out)
    val jpegByteArray = out.toByteArray()
    return BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.size)
}

fun Bitmap.rotate(degrees: Float): Bitmap = Matrix().let { matrix ->
    matrix.setRotate(degrees)
    // filter true smooths the pixels. The output is sized to the rotated bounding box, so a
    // 90-degree turn of 640x480 gives 480x640.
    Bitmap.createBitmap(
        this,
        0,
        0,
        width,
        height,
        matrix,
        true
    )
}
