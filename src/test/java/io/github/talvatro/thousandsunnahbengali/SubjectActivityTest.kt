/*
 * Robolectric tests start SubjectActivity through its launcher intent and check which layout a
 * given free-memory figure produces, what each page shows, and how the title toggle, text-size
 * dialog, share button and Up behave. Every launch sets the shadow memory info before the activity
 * is built, so the activity sees that figure when it is created. Text-size tests write to the
 * default preferences, and later launches in the same test read them.
 */
package io.github.talvatro.thousandsunnahbengali

import android.app.ActivityManager
import android.content.Intent
import android.preference.PreferenceManager
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Megabytes are scaled by 1048576, so 151 gives 158334976 bytes of availMem. Extras are Int
     * pairs added to the real launcher intent.
     */
    private fun launch(availMb: Long, vararg extras: Pair<String, Int>) : SubjectActivity {
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = availMb * 1048576 })
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Confirms the launcher entry is SubjectActivity, so every test runs the screen users open
        // first.
        assertEquals(SubjectActivity::class.java.name, intent.component!!.className)
        extras.forEach { intent.putExtra(it.first, it.second) }
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out before any assertion.
        return Robolectric.buildActivity(SubjectActivity::class.java, intent).setup().get()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun launcherShowsFirstSubject() {
        // With 0 MB free, the single static screen appears, and with no position extra it shows
        // the first subject.
        val activity = launch(0)
        assertEquals("০১", text(activity.window.decorView, R.id.number))
        assertEquals("লেখকের কথা", text(activity.window.decorView, R.id.title))
    }

    @Test
    fun pagerOpensAtPositionAndSwipesToNext() {
        // 151 MB yields the ViewPager layout. The static-screen test below uses 150.
        val pager = launch(151, "ADAPTER_POSITION" to 8).findViewById<ViewPager>(R.id.viewPager)
        assertEquals(8, pager.currentItem)
        pager.beginFakeDrag()
        // A leftward drag of 80% of the width is far enough that endFakeDrag settles on the next
        // item.
        pager.fakeDragBy(-pager.width * 0.8f)
        pager.endFakeDrag()
        assertEquals(9, pager.currentItem)
        // The pager keeps neighbouring pages as children, so the page for item 9 is picked by its
        // one-based label.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { text(it, R.id.number) == "১০" }
        assertEquals(SubjectData.subjects[9], text(page, R.id.title))
        // The displayed content is the raw array entry with one leading newline, as
        // styleArabicSpans returns it.
        assertEquals("\n" + app.resources.getStringArray(R.array.subjects)[9], text(page, R.id.content))
        // Under Robolectric's default density of 1, sp and pixels coincide, so 16 is the unsaved
        // default.
        assertEquals(16f, page.findViewById<TextView>(R.id.content).textSize)
    }

    @Test
    fun staticScreenShowsSubjectAtSavedSize() {
        // commit() writes synchronously, so the screen launched next reads 22.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("ContentTextSize", 22f).commit()
        val activity = launch(150, "ADAPTER_POSITION" to 20, "ADAPTER_BACKGROUND" to 3)
        assertEquals("২১", text(activity.window.decorView, R.id.number))
        assertEquals(SubjectData.subjects[20], text(activity.window.decorView, R.id.title))
        // Background extra 3 maps to list_item_background4: a zero-based index against one-based
        // drawable names.
        assertEquals(R.drawable.list_item_background4, shadowOf(activity.findViewById<View>(R.id.titleContainer).background).createdFromResId)
        val content = activity.findViewById<TextView>(R.id.content)
        assertEquals(22f, content.textSize)
        // Expects exactly the pair of spans that styleArabicSpans puts on one Arabic run.
        assertEquals(2, (content.text as android.text.Spanned).getSpans(0, content.text.length, Any::class.java).size)
    }

    @Test
    fun hideAndShowTitle() {
        val activity = launch(0)
        val title = activity.findViewById<View>(R.id.titleContainer)
        val show = activity.findViewById<View>(R.id.showTitle)
        // Hiding sets the title container to GONE and reveals the show button, and showing
        // reverses both.
        activity.findViewById<View>(R.id.hideTitle).performClick()
        assertEquals(View.GONE, title.visibility)
        assertEquals(View.VISIBLE, show.visibility)
        show.performClick()
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals(View.GONE, show.visibility)
    }

    @Test
    fun textSizeIsChangedSavedAndKeptAtLeastTen() {
        val activity = launch(0)
        activity.findViewById<View>(R.id.controlTextSize).performClick()
        val slider = ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.textSizeControlSlider)
        // The slider opens at 16, the ContentTextSize default when nothing is saved.
        assertEquals(16, slider.progress)
        slider.progress = 30
        assertEquals(30f, activity.findViewById<TextView>(R.id.content).textSize)
        // A second launch reads the saved value, which proves the slider persists the size and
        // does not just resize the visible view.
        assertEquals(30f, launch(0).findViewById<TextView>(R.id.content).textSize)
        // Progress below 10 is pushed back up to 10, and the content size follows.
        slider.progress = 4
        assertEquals(10, slider.progress)
        assertEquals(10f, activity.findViewById<TextView>(R.id.content).textSize)
    }

    @Test
    fun shareSendsTitleAndRawContent() {
        val activity = launch(0, "ADAPTER_POSITION" to 3)
        activity.findViewById<View>(R.id.share).performClick()
        // The share click starts a chooser whose EXTRA_INTENT carries the plain-text message.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertEquals("ওযু", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text is the raw array entry, without the leading newline or the spans shown
        // on screen.
        assertEquals(app.resources.getStringArray(R.array.subjects)[3], send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun upClosesScreen() {
        val activity = launch(0)
        // A home click reaches onSupportNavigateUp from BaseActivity, which calls finish().
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
