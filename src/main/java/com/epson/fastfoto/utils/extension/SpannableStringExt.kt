/*
 * Builds styled text. Each style function copies a CharSequence into a new SpannableStringBuilder
 * and spans the whole copy. The operators join or substitute pieces, so styles can be combined,
 * for example "Total: ".bold() + "5".
 */
package com.epson.fastfoto.utils.extension

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import androidx.annotation.ColorInt

/**
 * append changes and returns the receiver, so a + b modifies a rather than creating a new builder.
 */
operator fun SpannableStringBuilder.plus(other: SpannableStringBuilder) = append(other)

operator fun SpannableStringBuilder.plus(other: CharSequence) = this.plus(other.toSpannable())

/**
 * Only the first occurrence of old is replaced. For example, in "Hi NAME", NAME at index 3 covers
 * 3..7, and that range takes all of new along with its spans.
 */
operator fun SpannableStringBuilder.set(old: CharSequence, new: SpannableStringBuilder) =
    replace(indexOf(old.toString()), indexOf(old.toString()) + old.length, new, 0, new.length)

fun SpannableStringBuilder.spanText(span: Any): SpannableStringBuilder = this.apply {
    // The span covers only the text present now; with SPAN_EXCLUSIVE_EXCLUSIVE, text later added
    // at either edge stays unstyled.
    setSpan(span, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

private fun CharSequence.toSpannable() = SpannableStringBuilder(this)

fun CharSequence.bold(): SpannableStringBuilder {
    val span = StyleSpan(Typeface.BOLD)
    return this.toSpannable().spanText(span)
}

fun CharSequence.italic(): SpannableStringBuilder {
    val span = StyleSpan(Typeface.ITALIC)
    return this.toSpannable().spanText(span)
}

fun CharSequence.foregroundColor(@ColorInt color: Int): SpannableStringBuilder {
    val span = ForegroundColorSpan(color)
    return this.toSpannable().spanText(span)
}

fun CharSequence.backgroundColor(@ColorInt color: Int): SpannableStringBuilder {
    val span = BackgroundColorSpan(color)
    return this.toSpannable().spanText(span)
}

fun CharSequence.relativeSize(size: Float): SpannableStringBuilder {
    val span = RelativeSizeSpan(size)
    return this.toSpannable().spanText(span)
}

fun CharSequence.superscript(): SpannableStringBuilder {
    val span = SuperscriptSpan()
    return this.toSpannable().spanText(span)
}

fun CharSequence.strike(): SpannableStringBuilder {
    val span = StrikethroughSpan()
    return this.toSpannable().spanText(span)
}
