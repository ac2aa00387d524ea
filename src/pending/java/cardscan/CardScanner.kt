package cardscan

import timber.log.Timber
import app.codec.qf_2
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.text.internal.TextRecognizerImpl
import db.o_2
import fr.telrador.benefits.ui.common.tools.cartesianProduct
import fr.telrador.benefits.ui.common.tools.crop
import fr.telrador.benefits.ui.common.tools.nv21ToBitmap
import fr.telrador.benefits.ui.common.tools.rotate
import org.threeten.bp.LocalDate
import u6.i_2
import u6.k_2
import y5.d0_2
import z5.ab_2
import z5.f7_2
import z5.k7_2
import z5.l7_2
import z5.m7_2
import z5.r7_2
import z5.ra_2
import z5.wa_2
import z5.xa_2
import z5.ya_2
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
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
) : (lg.a_2) -> Unit {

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
    private val textRecognizer = run {
        val options = jb.a_2.c
        val recognizerFactory = db.g_2.c().a(ib.l_2::class.java)
        val recognizerTask = recognizerFactory.a.k(options) as ib.c_2
        // The executor of the options is used when set, else the default one
        val executor = options.b ?: recognizerFactory.b.a.get() as Executor
        TextRecognizerImpl(recognizerTask, executor, qf_2.K(options.c()), options)
    }

    internal val mainHandler = Handler(activity.mainLooper)

    var cardNumber: String? = null
    var cardId: String? = null
    var expirationDate: LocalDate? = null
    /**
     * Once true, frames are ignored and no second callback is posted.
     */
    var resultPosted: Boolean = false

    /**
     * Only one recognition task runs at a time. A new one starts only when there is none or n()
     * returns true.
     */
    private var scanTask: i_2<hb.a_2>? = null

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
    override fun invoke(frame: lg.a_2) {
        if (resultPosted.not()) {

            // Cropping
            val widthScaling = frame.a.e.toFloat() / displayMetrics.widthPixels
            val heightScaling =
                frame.a.d.toFloat() / (displayMetrics.heightPixels.toFloat() - topOffset)
            val croppingLeft = (cropLeft.toFloat() * widthScaling).roundToInt()
            val croppingTop = (cropTop.toFloat() * heightScaling).roundToInt()
            val croppingRight = (cropRight.toFloat() * widthScaling).roundToInt()
            val croppingBottom = (cropBottom.toFloat() * heightScaling).roundToInt()
            // The crop coordinates apply to the bitmap after the 90 degree rotation.
            val mediaImage = frame.nv21ToBitmap().rotate(90f).crop(
                left = croppingLeft,
                top = croppingTop,
                right = croppingRight,
                bottom = croppingBottom
            )

            // log
            val inputImage = createInputImage(mediaImage)

            if (isCado) {
                // resultPosted is checked again here because a handler may have set it while the
                // frame was being prepared.
                if ((scanTask == null || scanTask?.n() == true) && resultPosted.not()) {
                    scanTask = textRecognizer.c(inputImage).apply {
                        f(k_2.a, CadoResultHandler(this@CardScanner))
                        e { }
                    }
                }
            } else {
                if ((scanTask == null || scanTask?.n() == true) && resultPosted.not()) {
                    scanTask = textRecognizer.c(inputImage).apply {
                        f(k_2.a, ExpirationDateHandler(this@CardScanner))
                        e { }
                    }
                }
            }
        }
    }

    /**
     * Wraps the bitmap into a recognizer input image and reports the construction time to the vision logger.
     */
    private fun createInputImage(bitmap: Bitmap): fb.a_2 {
        val startTime = SystemClock.elapsedRealtime()
        val inputImage = fb.a_2(bitmap)
        val height = bitmap.height
        val width = bitmap.width
        val allocationByteCount = bitmap.allocationByteCount
        // Both blocks lock the same class, and JVM monitors are reentrant, so the nesting cannot
        // deadlock. ab_2.d is created only on first use.
        val logger = synchronized(ab_2::class.java) {
            val loggingOptions = ra_2("vision-common", true, 1)
            synchronized(ab_2::class.java) {
                if (ab_2.d == null) {
                    ab_2.d = d0_2(1)
                }
                ab_2.d.k(loggingOptions) as xa_2
            }
        }
        val constructionTime = SystemClock.elapsedRealtime() - startTime
        val event = r7_2.INPUT_IMAGE_CONSTRUCTION
        val now = SystemClock.elapsedRealtime()
        val lastLogTime = logger.i[event] as Long?
        // The construction is reported at most once every 30 seconds
        if (lastLogTime == null || now - lastLogTime > TimeUnit.SECONDS.toMillis(30L)) {
            logger.i[event] = now
            val imageInfo = k7_2()
            imageInfo.c = f7_2.BITMAP
            imageInfo.b = l7_2.BITMAP
            // The masks clear the sign bit so the values are never negative. For example, -1 and
            // 0x7fffffff gives 2147483647.
            imageInfo.d = allocationByteCount and 0x7fffffff
            imageInfo.f = height and 0x7fffffff
            imageInfo.e = width and 0x7fffffff
            imageInfo.a = constructionTime and 0x7fffffffffffffffL
            imageInfo.g = 0
            val eventBuilder = o2.h_2()
            eventBuilder.d = m7_2(imageInfo)
            val logEvent = ya_2(eventBuilder)
            val version = if (logger.e.o()) logger.e.k() as String else g5.l_2.c.a(logger.g)
            o_2.INSTANCE.execute(wa_2(logger, logEvent, version))
        }
        return inputImage
    }

    companion object {
        @Suppress("DEPRECATION")
        internal val expirationFormatter = jk.c_2().g("dd/MM/yy").p()

        /**
         * Returns a 16-digit candidate passing Luhn, or null. The card digit history is updated as
         * a side effect.
         */
        fun extractCardNumber(scanner: CardScanner, result: hb.a_2): String? {
            val potentialCardNumber =
                result.a.firstOrNull { block ->
                    val cleanedUpId = block.a().filter { it != ' ' }
                    // A block qualifies when its raw text has 16 to 22 characters and, without
                    // spaces, has exactly 16 with at least 14 digits.
                    block.a().length in 16..22 &&
                        cleanedUpId.length == 16 && cleanedUpId.count { it.isDigit() } >= 14
                }?.a()?.filter { it != ' ' }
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
