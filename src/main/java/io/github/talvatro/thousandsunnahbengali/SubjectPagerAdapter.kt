/*
 * Builds each ViewPager page on demand by inflating subject_page, filling its number, title,
 * styled content and text size for that position, and adding it to the container. The inflated
 * view is also the page key, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package io.github.talvatro.thousandsunnahbengali

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** One page per subject, each laid out as the static screen shows it. */
class SubjectPagerAdapter(private val context: Context, private val prefs: SharedPreferences) : PagerAdapter() {

    /**
     * Indexed by the same position as SubjectData.subjects, and getCount uses that list, so this
     * array needs at least as many entries.
     */
    private val contents = context.resources.getStringArray(R.array.subjects)

    override fun getCount() = SubjectData.subjects.size

    override fun isViewFromObject(view: View, page: Any) = view === page

    override fun instantiateItem(container: ViewGroup, position: Int) : Any {
        val page = LayoutInflater.from(context).inflate(R.layout.subject_page, container, false)
        // Backgrounds cycle by modulo; with a list of four, position 5 takes index 1.
        page.findViewById<View>(R.id.titleContainer).setBackgroundResource(SubjectData.listItemBackgrounds[position % SubjectData.listItemBackgrounds.size])
        val number : TextView = page.findViewById(R.id.number)
        number.setBackgroundResource(SubjectData.numberBackgrounds[position % SubjectData.numberBackgrounds.size])
        // Gets the zero-based position and shows a one-based padded label, so 8 becomes ০৯.
        number.text = SubjectData.toBanglaNumber(position)
        page.findViewById<TextView>(R.id.title).text = SubjectData.subjects[position]
        val content : TextView = page.findViewById(R.id.content)
        content.text = SubjectData.styleArabicSpans(context, contents[position])
        // Read once when the page is built, with 16 as the default when ContentTextSize is unset.
        content.textSize = prefs.getFloat("ContentTextSize", 16.0F)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
