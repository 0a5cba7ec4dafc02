/*
 * Holds the fixed per-subject data used to draw a subject: titles indexed by zero-based position,
 * and two parallel nine-entry arrays of background drawables for the title area and its number
 * badge. styleArabicSpans turns a subject's plain text into a SpannableString whose Arabic runs
 * get a bundled Quran font at one and a half times the size. toBanglaNumber and toBanglaDigits
 * turn a position into the Bengali label shown beside the title, at least two digits long. The
 * object keeps no mutable state, so its methods can be called in any order.
 */
package io.github.talvatro.thousandsunnahbengali

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.lang.Character.UnicodeBlock

object SubjectData {
    /**
     * Thirty-six titles at indices 0 to 35; a position outside that range throws
     * IndexOutOfBoundsException.
     */
    val subjects = arrayListOf(
            "লেখকের কথা", // 0
            "ঘুম থেকে জেগে উঠা", //1
            "টয়লেটে প্রবেশ এবং বের হওয়া", //2
            "ওযু", //3
            "মিসওয়াক", //4
            "জুতো পরিধান", //5
            "কাপড় পরিধান এবং খোলা", //6
            "ঘরে প্রবেশ এবং বের হওয়া", //7
            "মসজিদে যাওয়া", //8
            "আযান", //9
            "ইক্বামাত", //10
            "সুতরাকে সামনে রেখে সলাত আদায়", //11
            "সুন্নাহ সলাতসমূহ", //12
            "রাতের সলাহ", //13
            "যা ক্বিয়ামুল লাইলে জেগে উঠতে সাহায্য করে", //14
            "বিতর সলাত", //15
            "ফাজর সলাত", //16
            "ফাজরের পরে বসা", //17
            "সলাতের সময় যা পাঠ করা হয়", //18
            "সলাতে যে কাজগুলো সম্পাদন করা হয়", //19
            "আর-রুকু’", //20
            "আস সাজদাহ", //21
            "সর্বশেষ তাশাহহুদ", //22
            "ফারদ সলাতের পর", //23
            "সকাল-সন্ধ্যায় আল্লাহর যিকর", //24
            "লোকদের সাক্ষাতে", //25
            "খাবার খাওয়া", //26
            "পান করা", //27
            "নফল সলাত ঘরে আদায় করা", //28
            "মজলিস ত্যাগ করার সময়", //29
            "সঠিক নিয়্যাত করা", //30
            "আল্লাহকে সর্বদা স্মরণ করা", //31
            "আল্লাহ অনুগ্রহ নিয়ে চিন্তা-ভাবনা করা", //32
            "কুরআনকে প্রতি মাসে একবার শেষ করা", //33
            "ঘুমানোর পূর্বে", //34
            "সারাংশ" //35
    )

    /**
     * Nine entries at indices 0 to 8; numberBackgrounds keeps the same order, so one background
     * index picks a matching pair.
     */
    val listItemBackgrounds = intArrayOf(
            R.drawable.list_item_background1,
            R.drawable.list_item_background2,
            R.drawable.list_item_background3,
            R.drawable.list_item_background4,
            R.drawable.list_item_background5,
            R.drawable.list_item_background6,
            R.drawable.list_item_background7,
            R.drawable.list_item_background8,
            R.drawable.list_item_background9
    )

    val numberBackgrounds = intArrayOf(
            R.drawable.list_item_number_background1,
            R.drawable.list_item_number_background2,
            R.drawable.list_item_number_background3,
            R.drawable.list_item_number_background4,
            R.drawable.list_item_number_background5,
            R.drawable.list_item_number_background6,
            R.drawable.list_item_number_background7,
            R.drawable.list_item_number_background8,
            R.drawable.list_item_number_background9
    )

    /**
     * Only letters and digits change state: a run opens at the first Arabic-block letter or digit
     * and closes at the next non-Arabic one. Spaces, punctuation and other non-letter characters
     * in between stay inside the run, so a span covers whole Arabic phrases.
     */
    fun styleArabicSpans(context: Context, content: String) : SpannableString {
        // The leading newline puts a blank line above the text and shifts every offset by one; the
        // offsets below are positions in this padded string.
        val spannable = SpannableString("\n" + content)
        val characters = spannable.toString().toCharArray()
        var index = 0
        var isArabic = false
        var start = -1
        for (ch in characters) {
            // Incremented before the checks, so index - 1 is the position of ch.
            index++
            if (Character.isLetterOrDigit(ch)) {
                if (UnicodeBlock.of(ch) == UnicodeBlock.ARABIC) {
                    if (!isArabic) {
                        start = index - 1
                        isArabic = true
                    }
                } else if (isArabic) {
                    // The span stops before the character preceding the current one
                    val end = index - 2
                    // The font is loaded from the asset again for each run that closes.
                    val alQalamTypeface = Typeface.createFromAsset(context.assets, "alqalamquran.ttf")
                    // For "\nكتب x" the run opens at 1 and x arrives with index 6, so end is 4 and
                    // the span covers positions 1 to 3, the three Arabic letters, leaving out the
                    // space.
                    spannable.setSpan(CustomTypefaceSpan("AlQalamQuran", alQalamTypeface), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // Renders the run at 1.5 times the surrounding text size.
                    spannable.setSpan(RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    // Resetting lets a later Arabic letter open a fresh run.
                    isArabic = false
                    start = -1
                }
            }
        }

        // A run that lasts to the end of the text never meets a closing character, so it gets the
        // same spans here, ending at the text's end.
        if (isArabic) {
            val alQalamTypeface = Typeface.createFromAsset(context.assets, "alqalamquran.ttf")
            // spannable.length is one past the last character, so the run's final character is
            // included.
            spannable.setSpan(CustomTypefaceSpan("AlQalamQuran", alQalamTypeface), start, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.5f), start, spannable.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannable
    }

    fun toBanglaNumber(i: Int) : String{
        // i is zero-based and shown one-based: 0 becomes "01" and then ০১, 8 becomes "09", and 9
        // becomes "10" with no padding.
        return if (i < 9) toBanglaDigits("0" + (i + 1).toString()) else toBanglaDigits((i + 1).toString())
    }

    fun toBanglaDigits(num: String) : String {

        /**Bangla Numbers*/
        var banglaNum = ""

        // Maps each ASCII digit to its Bengali digit and copies any other character, such as a
        // minus sign, unchanged.
        for (i in 0 until num.length) {
            when (num[i]) {
                '1' -> banglaNum += "১"
                '2' -> banglaNum += "২"
                '3' -> banglaNum += "৩"
                '4' -> banglaNum += "৪"
                '5' -> banglaNum += "৫"
                '6' -> banglaNum += "৬"
                '7' -> banglaNum += "৭"
                '8' -> banglaNum += "৮"
                '9' -> banglaNum += "৯"
                '0' -> banglaNum += "০"
                else -> banglaNum += num[i]
            }
        }

        return banglaNum
    }
}
