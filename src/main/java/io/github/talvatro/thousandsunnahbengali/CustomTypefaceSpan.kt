/*
 * Span that puts one fixed Typeface on the paint, ignoring the family string, which only reaches
 * the superclass.
 */
package io.github.talvatro.thousandsunnahbengali

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** Draws and measures its text in the given typeface. */
class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = typeface
    }

    /**
     * Measuring must use the same typeface as drawing, or line breaks would use the wrong glyph
     * widths.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = typeface
    }
}
