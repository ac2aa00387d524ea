package cardscan

import timber.log.Timber
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import camera.CameraFrame
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.internal.TextRecognizerImpl
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import fr.telrador.benefits.ui.common.tools.cartesianProduct
import fr.telrador.benefits.ui.common.tools.crop
import fr.telrador.benefits.ui.common.tools.nv21ToBitmap
import fr.telrador.benefits.ui.common.tools.rotate
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import kotlin.math.roundToInt

/**
 * Scanner of credit cards or CADOQs.
 *
 * This scanner tries to read the frames passed to the [invoke] method, and as soon as either one full card or CADOQ is read with a number passing the Luhn check, it triggers the [onCardRead] or [onCadoRead] callback.
 *
 * @param activity Activity of the scanner.
 * @param cropLeft Left bound, in display px, of the area of the card we want to scan.
 * @param cropTop Top bound, in display px, of the area of the card we want to scan.
 * @param cropRight Right bound, in display px, of the area of the card we want to scan.
 * @param cropBottom Bottom bound, in display px, of the area of the card we want to scan.
 *
 * @throws [IllegalArgumentException] if [isCado] is `true` but [onCadoRead] is `null`, or [isCado] is `false` but [onCardRead] is `null`.
 */
internal class CardScanner(
    activity: FragmentActivity,
    private val cropLeft: Int,
    private val cropTop: Int,
    private val cropRight: Int,
    private val cropBottom: Int,
    internal val onCardRead: CardDataHandler?,
    private val isCado: Boolean,
    internal val onCadoRead: CadoNavigationAction?
) : (CameraFrame) -> Unit {

    private val displayMetrics = activity.resources.displayMetrics

    /**
     * The displayed view is vertically translated by the height in px of :
     * - the status bar
     * - the action bar
     */
    private val topOffset = run {
        val actionBarHeight = TypedValue().let {
            // Falls back to 0 when the theme does not resolve actionBarSize.
            if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, it, true)) {
                TypedValue.complexToDimensionPixelSize(it.data, displayMetrics)
            } else {
                0
            }
        }
        // The top of the visible display frame is taken as the status bar height. It is read once,
        // at construction.
        val statusBarHeight = Rect().apply {
            activity.window.decorView.getWindowVisibleDisplayFrame(this)
        }.top
        actionBarHeight + statusBarHeight
    }
    private val textRecognizer = TextRecognizerImpl(TextRecognizerOptions.DEFAULT_OPTIONS)

    internal val mainHandler = Handler(activity.mainLooper)

    var cardNumber: String? = null
    var cardId: String? = null
    var expirationDate: LocalDate? = null
    /**
     * Once true, frames are ignored and no second callback is posted.
     */
    var resultPosted: Boolean = false

    /**
     * Only one recognition task runs at a time. A new one starts only when there is none or the
     * last one is complete.
     */
    private var scanTask: Task<Text>? = null

    /**
     * One list per character position: 16 for card numbers and 19 for card ids. These match the
     * cleaned lengths the extractors require, so indexing never goes past the end.
     */
    internal val cardDigitHistory: ArrayList<ArrayList<Char>>
    internal val cadoDigitHistory: ArrayList<ArrayList<Char>>

    init {
        cardDigitHistory = arrayListOf<ArrayList<Char>>().also { list ->
            repeat(16) { list.add(arrayListOf()) }
        }
        cadoDigitHistory = arrayListOf<ArrayList<Char>>().also { list ->
            repeat(19) { list.add(arrayListOf()) }
        }
        // Exactly the callback for the chosen mode is required. The other one may be null.
        if (isCado && onCadoRead == null) {
            throw IllegalArgumentException("You must provide the callback for reading the cado card !")
        } else if (isCado.not() && onCardRead == null) {
            throw IllegalArgumentException("You must provide the callback for reading the credit card !")
        }
    }

    /**
     * Processes the new frame from the camera in order to interpret text of this frame and search
     * for sequences of number that could be interpret as a credit card number or a CADOQ ID.
     */
    override fun invoke(frame: CameraFrame) {
        if (resultPosted.not()) {

            // Cropping
            val widthScaling = frame.size.width.toFloat() / displayMetrics.widthPixels
            val heightScaling =
                frame.size.height.toFloat() / (displayMetrics.heightPixels.toFloat() - topOffset)
            val croppingLeft = (cropLeft.toFloat() * widthScaling).roundToInt()
            val croppingTop = (cropTop.toFloat() * heightScaling).roundToInt()
            val croppingRight = (cropRight.toFloat() * widthScaling).roundToInt()
            val croppingBottom = (cropBottom.toFloat() * heightScaling).roundToInt()
            // The crop coordinates apply to the bitmap after the 90 degree rotation.
            val mediaImage = frame.nv21ToBitmap().rotate(90f).crop(
                startX = croppingLeft,
                startY = croppingTop,
                width = croppingRight - croppingLeft,
                height = croppingBottom - croppingTop
            )

            // log
            val inputImage = createInputImage(mediaImage)

            if (isCado) {
                // resultPosted is checked again here because a handler may have set it while the
                // frame was being prepared.
                if ((scanTask == null || scanTask?.isComplete == true) && resultPosted.not()) {
                    scanTask = textRecognizer.process(inputImage).apply {
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD, CadoResultHandler(this@CardScanner))
                        addOnFailureListener { }
                    }
                }
            } else {
                if ((scanTask == null || scanTask?.isComplete == true) && resultPosted.not()) {
                    scanTask = textRecognizer.process(inputImage).apply {
                        addOnSuccessListener(TaskExecutors.MAIN_THREAD, ExpirationDateHandler(this@CardScanner))
                        addOnFailureListener { }
                    }
                }
            }
        }
    }

    /**
     * Wraps the bitmap into a recognizer input image; ML Kit reports the construction time to its
     * vision logger.
     */
    private fun createInputImage(bitmap: Bitmap): InputImage = InputImage.fromBitmap(bitmap, 0)

    companion object {
        @Suppress("DEPRECATION")
        internal val expirationFormatter = DateTimeFormatterBuilder().appendPattern("dd/MM/yy").toFormatter()

        /**
         * Returns a 16-digit candidate passing Luhn, or null. The card digit history is updated as
         * a side effect.
         */
        fun extractCardNumber(scanner: CardScanner, result: Text): String? {
            val potentialCardNumber =
                result.textBlocks.firstOrNull { block ->
                    val cleanedUpId = block.text.filter { it != ' ' }
                    // A block qualifies when its raw text has 16 to 22 characters and, without
                    // spaces, has exactly 16 with at least 14 digits.
                    block.text.length in 16..22 &&
                        cleanedUpId.length == 16 && cleanedUpId.count { it.isDigit() } >= 14
                }?.text?.filter { it != ' ' }
            return potentialCardNumber?.let { cardNumber ->
                Timber.d("potentialCardNumber = $cardNumber")
                var atLeastOneNewDigit = false
                cardNumber.forEachIndexed { index, character ->
                    if (character.isDigit() && character !in scanner.cardDigitHistory[index]) {
                        scanner.cardDigitHistory[index].add(character)
                        atLeastOneNewDigit = true
                    }
                }
                Timber.d("atLeastOneNewDigit = $atLeastOneNewDigit")
                Timber.d("creditCardNumberHistory = ${scanner.cardDigitHistory}")
                return@let if (atLeastOneNewDigit) {
                    if (!scanner.cardDigitHistory.any { it.isEmpty() }) {
                        val potentialCreditCardNumberList =
                            cartesianProduct(scanner.cardDigitHistory).map { it.joinToString(separator = "") }
                        Timber.d("cartesianProduct = $potentialCreditCardNumberList")
                        potentialCreditCardNumberList.firstOrNull(CardScanner::passesLuhn)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }

        /**
         * Starting from the rightmost digit, every second digit is doubled. (2 * d) % 9 equals the
         * digit sum of 2d for d from 1 to 8, and 9 is kept because 18 sums to 9. For example,
         * "79927398713" passes. An empty string also passes, since its sum is 0.
         */
        fun passesLuhn(str: String): Boolean = str.map { it - '0' }.reversed()
            .mapIndexed { position, digit ->
                return@mapIndexed if (position % 2 == 1 && digit < 9) {
                    (2 * digit) % 9
                } else {
                    digit
                }
            }.sum() % 10 == 0
    }
}
