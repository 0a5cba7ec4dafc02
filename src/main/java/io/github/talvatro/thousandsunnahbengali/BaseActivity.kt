/*
 * Shared base for the app's activities: subclasses get lazily loaded default preferences and an
 * optional Up arrow that closes the screen.
 */
package io.github.talvatro.thousandsunnahbengali

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    val prefs : SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    fun setHomeButtonEnabled(enabled: Boolean) {
        // Does nothing when the activity has no support action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    // Up closes the screen.
    override fun onSupportNavigateUp() : Boolean {
        finish()
        return true
    }
}
