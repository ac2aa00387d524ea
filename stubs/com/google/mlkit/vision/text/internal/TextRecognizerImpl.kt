// Stand-in for ML Kit's on-device text recogniser. The served ML Kit recognises text in Google Play
// services' text-recognition module, which this host lacks. Here the text that the camera "sees"
// is given by the run: the file named by the system property `mlkit.text.file`, one text block a
// line, read for each image (no file, no text).
package com.google.mlkit.vision.text.internal

import android.graphics.Matrix
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class TextRecognizerImpl(private val options: TextRecognizerOptionsInterface) {

    fun process(image: InputImage): Task<Text> = Tasks.call(options.executor ?: worker, Callable {
        val lines = System.getProperty("mlkit.text.file")?.let(::File)?.takeIf { it.isFile }
            ?.readLines().orEmpty().filter { it.isNotBlank() }
        Text(lines.joinToString("\n"), lines.map { Text.TextBlock(it, Rect(), emptyList<android.graphics.Point>(), "und", Matrix(), emptyList<Text.Line>()) })
    })

    private companion object {
        val worker = Executors.newSingleThreadExecutor()
    }
}
