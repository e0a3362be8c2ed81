package com.prinorio.lb_common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

// Each setter styles the text appended just before it.
class SpanUtils {
    private val builder = SpannableStringBuilder()
    /**
     * Where the piece appended last begins.
     */
    private var start = 0

    fun append(text: CharSequence): SpanUtils {
        // Setters called after this style only this piece. Several setters stack on the same
        // range.
        start = builder.length
        builder.append(text)
        return this
    }

    private fun span(what: Any): SpanUtils {
        // Text appended later stays outside the span. After append("ab").append("cd"), a setter
        // covers 2..4.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setForegroundColor(color: Int) = span(ForegroundColorSpan(color))

    fun setFontSize(size: Int, isDp: Boolean) = span(AbsoluteSizeSpan(size, isDp))

    fun setClickSpan(clickSpan: ClickableSpan) = span(clickSpan)

    /**
     * This is the builder itself, so later appends show in it.
     */
    fun create(): SpannableStringBuilder = builder
}
