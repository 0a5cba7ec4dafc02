/*
 * Shows one subject's text, chosen by the ADAPTER_POSITION extra, in one of two layouts picked by
 * free device memory. With more than 150 MB free it hands paging to a ViewPager and its adapter,
 * opening at the given position. Otherwise it fills a single static page itself and wires the
 * buttons for hiding the title, resizing text and sharing. That page reads the text from a string
 * array, the title and number from SubjectData, and the colours from the ADAPTER_BACKGROUND extra.
 * Text size is kept in the ContentTextSize preference, read when the page opens and written on
 * every slider change.
 */
package io.github.talvatro.thousandsunnahbengali

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

class SubjectActivity : BaseActivity() {

    /**
     * Free system memory in whole megabytes: availMem is in bytes, and dividing by 1048576 (1024 ×
     * 1024) truncates, so 150.9 MB reads as 150.
     */
    private val availableMemoryMb : Long
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.availMem / 1048576L
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only strictly more than 150 takes the paged layout; exactly 150 or less falls back to
        // the static one, which builds no adapter.
        if (availableMemoryMb > 150) {
            setContentView(R.layout.activity_subject)

            setHomeButtonEnabled(true)

            val position = intent.getIntExtra("ADAPTER_POSITION", 0)

            // Setup pager view
            val pagerAdapter = SubjectPagerAdapter(this, prefs)
            val viewPager : ViewPager = findViewById(R.id.viewPager)
            viewPager.adapter = pagerAdapter
            // Set after the adapter is attached so the pager has pages to move to; a missing extra
            // opens page 0.
            viewPager.currentItem = position
            viewPager.setPageTransformer(true, PageTransformer())
        } else {
            setContentView(R.layout.activity_subject_static)

            setHomeButtonEnabled(true)

            val position = intent.getIntExtra("ADAPTER_POSITION", 0)
            // Indexes both nine-entry background arrays below, so it must lie in 0..8.
            val backgroundPosition = intent.getIntExtra("ADAPTER_BACKGROUND", 0)
            val subjectsData = resources.getStringArray(R.array.subjects)
            // The same position indexes R.array.subjects here and SubjectData.subjects for the
            // title, so both lists must keep their entries in the same order.
            val subject = subjectsData[position]

            val textSizeControlDialog = AppCompatDialog(this)

            // Setup views
            val titleLayout : ConstraintLayout = findViewById(R.id.titleContainer)
            titleLayout.setBackgroundResource(SubjectData.listItemBackgrounds[backgroundPosition])
            val number : AppCompatTextView = findViewById(R.id.number)
            number.setBackgroundResource(SubjectData.numberBackgrounds[backgroundPosition])
            // Shows the one-based number, so position 4 is labelled ০৫.
            number.text = SubjectData.toBanglaNumber(position)
            val title : TextView = titleLayout.findViewById(R.id.title)
            title.text = SubjectData.subjects[position]
            val content : TextView = findViewById(R.id.content)
            content.text = SubjectData.styleArabicSpans(this, subject)
            content.textSize = prefs.getFloat("ContentTextSize", 16.0F)
            textSizeControlDialog.setContentView(R.layout.text_size_control)
            val textSizeControlSeekBar = textSizeControlDialog.findViewById<AppCompatSeekBar>(R.id.textSizeControlSlider)
            // The stored size is a float and toInt truncates it, so 16.0 puts the slider at 16.
            textSizeControlSeekBar.progress = prefs.getFloat("ContentTextSize", 16.0F).toInt()

            // Setup buttons
            val hideTitleButton : ImageButton = findViewById(R.id.hideTitle)
            // Hiding the title only reveals the show button; the hide button itself stays visible.
            hideTitleButton.setOnClickListener {
                titleLayout.visibility = View.GONE

                val showTitleButton : ImageButton = findViewById(R.id.showTitle)
                showTitleButton.visibility = View.VISIBLE
            }
            val showTitleButton : ImageButton = findViewById(R.id.showTitle)
            showTitleButton.setOnClickListener {
                titleLayout.visibility = View.VISIBLE

                showTitleButton.visibility = View.GONE
            }
            val controlTextSizeButton : ImageButton = findViewById(R.id.controlTextSize)
            controlTextSizeButton.setOnClickListener {
                // The listener is set anew on each click and replaces the previous one, so only
                // one is ever attached.
                textSizeControlSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        val textSize : Int
                        // Sizes below 10 are clamped: dragging to 7 applies and stores 10 and
                        // moves the slider back to 10, which calls this method again with progress
                        // 10.
                        if (progress < 10) {
                            textSize = 10
                            seekBar?.progress = textSize
                        } else textSize = progress
                        // TextView.setTextSize(float) takes scaled pixels; the size is saved at
                        // once, so the next open starts from it.
                        content.textSize = textSize.toFloat()
                        prefs.edit().putFloat("ContentTextSize", textSize.toFloat()).apply()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {

                    }
                })
                textSizeControlDialog.show()
            }
            val shareButton : AppCompatImageButton = findViewById(R.id.share)
            shareButton.setOnClickListener {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, SubjectData.subjects[position])
                // Shares the raw string, without the Arabic styling applied to the on-screen copy.
                shareIntent.putExtra(Intent.EXTRA_TEXT, subject)
                shareIntent.type = "text/plain"
                startActivity(Intent.createChooser(shareIntent, "Share with your Friends"))
            }
        }
    }
}
