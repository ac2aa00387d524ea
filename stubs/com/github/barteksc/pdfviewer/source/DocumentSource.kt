// Stand-in for barteksc's android-pdf-viewer document sources (see PDFView): where a document's
// bytes come from.
package com.github.barteksc.pdfviewer.source

import java.io.File

interface DocumentSource {
    fun writeTo(file: File)
}

class ByteArraySource(private val data: ByteArray) : DocumentSource {
    override fun writeTo(file: File) = file.writeBytes(data)
}
