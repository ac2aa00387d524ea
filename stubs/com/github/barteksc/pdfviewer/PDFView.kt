// Stand-in for barteksc's android-pdf-viewer (PDFView), which no registry here serves: the
// document's pages are rendered with android.graphics.pdf.PdfRenderer, one image per page, one
// under the other. Robolectric has no PDF renderer (PdfRenderer's native side is missing there):
// on that host the view keeps the document it was given and shows no page.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import com.github.barteksc.pdfviewer.source.DocumentSource
import java.io.File
import java.io.IOException

class PDFView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** The document last loaded. */
    var document: ByteArray? = null
        private set

    init {
        orientation = VERTICAL
    }

    fun fromSource(source: DocumentSource) = Configurator(source)

    inner class Configurator(private val source: DocumentSource) {
        /** The pages stand one under the other, so there is nothing to switch. */
        @Suppress("UNUSED_PARAMETER")
        fun enableSwipe(enable: Boolean) = this

        /** Renders every page at the view's width (or the page's own width before layout). */
        fun load() {
            removeAllViews()
            val file = File.createTempFile("document", ".pdf", context.cacheDir)
            try {
                source.writeTo(file)
                document = file.readBytes()
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        for (index in 0 until renderer.pageCount) {
                            renderer.openPage(index).use { page ->
                                val width = if (width > 0) width else page.width
                                val height = page.height * width / page.width
                                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                bitmap.eraseColor(Color.WHITE)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                addView(ImageView(context).apply {
                                    adjustViewBounds = true
                                    setImageBitmap(bitmap)
                                })
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e("PDFView", "The document can't be read", e)
            } catch (e: RuntimeException) {
                Log.e("PDFView", "No PDF renderer on this host", e)
            } catch (e: LinkageError) {
                Log.e("PDFView", "No PDF renderer on this host", e)
            } finally {
                file.delete()
            }
        }
    }
}
