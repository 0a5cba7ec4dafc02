/*
 * Robolectric tests for SubjectData's text helpers check that each Arabic run inside Bengali text
 * gets both a custom typeface and a relative size, and that numbers become padded Bengali digits.
 */
package io.github.talvatro.thousandsunnahbengali

import android.text.style.RelativeSizeSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubjectDataTest {

    /**
     * Collects the covered text of each span, typeface spans first and then size spans, so every
     * Arabic run appears twice and unstyled input gives an empty list.
     */
    private fun spans(content: String) = SubjectData.styleArabicSpans(RuntimeEnvironment.getApplication(), content).let { text ->
        listOf(CustomTypefaceSpan::class.java, RelativeSizeSpan::class.java).flatMap { type ->
            text.getSpans(0, text.length, type).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        }
    }

    @Test
    fun arabicRunsAreStyledBetweenWordsAndAtTheEnd() {
        assertEquals(listOf("بسم الله", "بسم الله"), spans("বলুন بسم الله এবং"))
        assertEquals(listOf("السلام عليكم", "السلام عليكم"), spans("দিন: السلام عليكم"))
        assertEquals(listOf<String>(), spans("সালাম দিন ১২"))
    }

    @Test
    fun numbersArePaddedBengaliDigits() {
        // The zero-based index becomes a two-digit one-based label, and toBanglaDigits keeps a
        // minus sign.
        assertEquals("০৯", SubjectData.toBanglaNumber(8))
        assertEquals("১০", SubjectData.toBanglaNumber(9))
        assertEquals("-৩৬", SubjectData.toBanglaDigits("-36"))
    }
}
