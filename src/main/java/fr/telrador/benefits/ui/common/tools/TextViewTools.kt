/*
 * Sets and styles TextView content: HTML, clickable or bold substrings, a trailing image and a
 * colour or blur. The span helpers find their substrings with indexOf, so only the first
 * occurrence is ever styled. Spans are set on a SpannableString that is then assigned as the text,
 * and clickable spans depend on LinkMovementMethod to get taps. getClickableSpanX reads back the
 * image span placed by addImageToEnd and turns its text offsets into a screen X, so it needs a
 * laid-out view.
 */
package fr.telrador.benefits.ui.common.tools

import android.graphics.BlurMaskFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import fr.telrador.benefits.R.color as Colors

/**
 * Relative bounds put the drawable at the start side, which follows RTL layouts; a null drawable
 * clears that slot.
 */
fun TextView.setDrawableStart(@DrawableRes drawableResId: Int) =
    ContextCompat.getDrawable(context, drawableResId).let {
        setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
    }


fun TextView.setHtmlText(text: String?) {
    if (text != null) {
        // FROM_HTML_MODE_LEGACY on API 24+ matches the behaviour of the single-argument call used
        // below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
        } else {
            @Suppress("DEPRECATION")
            setText(Html.fromHtml(text))
        }
        // LinkMovementMethod makes the parsed <a> links tappable; a null text leaves the view
        // unchanged.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.setSpannableText(
    @StringRes textId: Int,
    @StringRes clickablePartId: Int,
    textAppearanceResId: Int? = null,
    clickListener: () -> Unit
) {
    val clickablePart = context.getString(clickablePartId)
    // The clickable part is inserted as the format argument. For example, "Read %1$s" with "terms"
    // gives "Read terms", and the span then covers 5 to 10.
    val replaced = context.getString(textId, clickablePart)
    val spannableStringBuilder = SpannableString(replaced)
    val clickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener.invoke()
            }
        }
    // indexOf finds the first match, so if the clickable words already appear earlier in the
    // template, the span lands there.
    val start = replaced.indexOf(clickablePart)
    val end = start + clickablePart.length
    spannableStringBuilder.setSpan(
        clickableSpan,
        start, end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Appearance and bold are added only when an appearance resource is given; otherwise only the
    // clickable span is set.
    if (textAppearanceResId != null) {
        val textAppearanceSpan = TextAppearanceSpan(context, textAppearanceResId)
        spannableStringBuilder.setSpan(
            textAppearanceSpan,
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD), start,
            end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    text = spannableStringBuilder
    // Without this movement method, ClickableSpan.onClick is never called.
    movementMethod = LinkMovementMethod.getInstance()

}

fun TextView.setTextWithClickablePart(
    text: String,
    clickableText: String,
    onClick: () -> Unit
) {
    val start = text.indexOf(clickableText)
    val end = start + clickableText.length
    val spannableStringBuilder = SpannableString(text)
    val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick.invoke()
        }
    }
    // INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the span, unlike the
    // EXCLUSIVE_EXCLUSIVE used by setSpannableText.
    spannableStringBuilder.setSpan(
        clickableSpan,
        start,
        end,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.text = spannableStringBuilder
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextWithClickablePart(
    @StringRes resTextId: Int,
    @StringRes resClickableTextId: Int,
    onClick: () -> Unit
) {
    val sentence = context.getString(resTextId)
    val clickablePart = context.getString(resClickableTextId)
    // This sentence is not formatted, so the clickable text must appear in it word for word.
    setTextWithClickablePart(sentence, clickablePart, onClick)
}

fun TextView.setSpannableBoldText(@StringRes textId: Int, textAppearanceResId: Int? = null, vararg boldPartIds: Int) {
    val sentence = context.getString(textId)
    val partsToPutBold = boldPartIds.map {
        context.getString(it)
    }
    setSpannableBoldText(sentence, textAppearanceResId, partsToPutBold)
}

fun TextView.setSpannableBoldText(text: String, textAppearanceResId: Int? = null, boldParts: List<String>) {
    val spannableStringBuilder = SpannableString(text)
    val context = context
    // Each part is styled at its first occurrence only; a part listed twice stacks spans on the
    // same range.
    boldParts.forEach { part ->
        val start = text.indexOf(part)
        val end = start + part.length

        if (textAppearanceResId != null) {
            val textAppearanceSpan = TextAppearanceSpan(context, textAppearanceResId)
            spannableStringBuilder.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // BufferType.SPANNABLE keeps the text as a Spannable, so spans can still be changed later.
    setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
}

fun TextView.setSecondaryColor() =
    setTextColor(
        ContextCompat.getColor(
            context,
            Colors.text_color_secondary
        )
    )

fun TextView.addImageToEnd(@DrawableRes srcDrawableRes: Int, clickListener: (() -> Unit)? = null) {
    // Two spaces are added: "Info" becomes "Info  " (length 6). The image replaces index 5, and
    // index 4 stays as a gap.
    val text = text.toString() + "  "
    // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic size.
    val drawable = ContextCompat.getDrawable(context, srcDrawableRes)!!.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
    val end = text.length

    // The image takes the place of the last added space
    val spannableBuilder = SpannableString(text)
    spannableBuilder.setSpan(imageSpan, end - 1, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

    //applying clickListener

    clickListener?.let {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener.invoke()
            }
        }
        // The click span covers the same single character as the image, so only the image reacts
        // to taps.
        spannableBuilder.setSpan(clickableSpan, end - 1, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    this.text = spannableBuilder
}

/**
 * Returns a screen X for the first ImageSpan, such as the one set by addImageToEnd: the centre
 * when it sits on one line, or its left edge when it wraps.
 */
fun TextView.getClickableSpanX(): Int {
    //it's given for an image

    val rect = Rect()

    // The text must be a SpannableString, as addImageToEnd sets it, and the view must be laid out
    // so that layout is not null.
    val completeText = text as SpannableString

    val layout = layout

    val locationSpan = completeText.getSpans(0, completeText.length, Any::class.java)
        .find {
            it is ImageSpan
        }

    // With no ImageSpan, start and end are both 0, so the result points at the start of the text.
    val start = locationSpan?.let { o -> completeText.getSpanStart(o) } ?: 0
    val end = locationSpan?.let { o -> completeText.getSpanEnd(o) } ?: 0

    // Initial and final position of the ClickableSpan in the text
    val startXCoordinates = layout.getPrimaryHorizontal(start).toDouble()
    val endXCoordinates = layout.getPrimaryHorizontal(end).toDouble()

    // Position of the initial and final lines in which the text (ClickableSpan) is included.
    val startLine = layout.getLineForOffset(start)
    val endLine = layout.getLineForOffset(end)

    // Testing if the ClickableSpan is on multiple lines.
    val multiline = startLine != endLine

    // We can get the position of the rectangle containing the found text
    layout.getLineBounds(startLine, rect)

    val location = intArrayOf(0, 0)

    // Screen coordinates of the view, which the in-layout positions are shifted by.
    getLocationOnScreen(location)

    // The vertical location of the TextView is added to the vertical position of the Layout.
    val screenYOffset = location[1] - scrollY + compoundPaddingTop
    rect.top += screenYOffset
    rect.bottom += screenYOffset

    // It is necessary to consider padding
    rect.left += (location[0] + startXCoordinates + compoundPaddingLeft - scrollX).toInt()
    // The difference obtained from the initial x position is added to get the final x position
    rect.right = (rect.left + endXCoordinates - startXCoordinates).toInt()

    // For example, a left of 100 and a right of 140 give 120.
    val xPos = if (multiline) {
        // In Case of ClickableSpan is on multiple lines
        rect.left
    } else {
        // For ClickableSpan on single line the X position center is
        (rect.left + rect.right) / 2
    }

    return xPos
}

fun TextView.applyBlurFilter() {
    // A software layer is used because BlurMaskFilter is not drawn under hardware acceleration;
    // the text is then blurred with a radius of 20 px.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    paint.maskFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
}
