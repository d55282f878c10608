/*
 * Runs the app's onCreate again on stored preferences and checks what start-up restores: the
 * default theme colour in AppConstants and the current typeface in FontManager's shared instance.
 * Each value is committed before onCreate runs, so it is on disk when read. In night mode the
 * stored colour gives way to a night colour unless a ui mode has been chosen.
 */
package com.briverex.ticker.util.boottask

import android.graphics.Typeface
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.FontManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** At the app's start: the theme colour chosen in the picker and the numerals typeface come back. */
@RunWith(RobolectricTestRunner::class)
class ThemeAndFontAtStartTest {
    /**
     * The cast lets the test call onCreate itself, to repeat start-up after changing preferences.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun storedColourAndTypefaceComeBackAtStart() {
        // Before anything is stored, the colour is black_space_shuttle and the font id "-1" loads
        // the plain default typeface.
        assertEquals(ContextCompat.getColor(app, R.color.black_space_shuttle), AppConstants.defaultColor)
        assertEquals(Typeface.DEFAULT, FontManager.getInstance().loadTypeface("-1"))
        preferences.edit().putInt("Eij3neis6ma9", 0xFF123456.toInt()).putString("Ab0kiphi", "fonts/vibes.ttf").commit()
        app.onCreate()
        assertEquals(0xFF123456.toInt(), AppConstants.defaultColor)
        val typeface = FontManager.getInstance().currentTypeface
        assertNotEquals(Typeface.DEFAULT, typeface)
        // assertSame expects a second load of the same path to return the very Typeface object
        // that start-up set, not an equal copy.
        assertSame(FontManager.getInstance().loadTypeface("fonts/vibes.ttf"), typeface)
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeFollowsTheSystemUnlessChosenAndKeepsItsOwnColour() {
        preferences.edit().putInt("Eij3neis6ma9", 0xFF123456.toInt()).commit()
        app.onCreate()
        // Under the night qualifier the stored colour is not used; black_space_shuttle_2 is.
        assertEquals(ContextCompat.getColor(app, R.color.black_space_shuttle_2), AppConstants.defaultColor)
        // The ui mode is stored as the text of the AppCompatDelegate constant; once night is
        // turned off, the stored colour applies again.
        preferences.edit().putString(app.getString(R.string.key_pref_ui_mode), AppCompatDelegate.MODE_NIGHT_NO.toString()).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0xFF123456.toInt(), AppConstants.defaultColor)
    }
}
