/*
 * Stores a value under key_pref_languages, opens MainActivity and reads the language of the first
 * locale in its resources, which checks how the activity applies the stored choice to its own
 * context. The values "0" and null both follow the system, and each test's @Config qualifiers set
 * the system locale. The last test covers BatteryOptimizationHelper, which starts the settings
 * request only while the power manager reports that the package is not exempt.
 */
package com.briverex.ticker.activity

import android.provider.Settings
import androidx.preference.PreferenceManager
import com.briverex.ticker.db.StoreTest
import com.briverex.ticker.util.BatteryOptimizationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.PowerManager

/** The stored language as each activity takes it, and the battery-optimisation exemption. */
class LanguageTest : StoreTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun openWithLanguage(value: String?): MainActivity {
        // commit writes before the activity reads it, and putString with null removes the key, so
        // null tests a missing preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_pref_languages", value).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theStoredLanguageIsTheActivitysLanguage() {
        assertEquals("zh", openWithLanguage("zh").resources.configuration.locales[0].language)
        assertEquals("en", openWithLanguage("en").resources.configuration.locales[0].language)
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun followingTheSystemGivesChineseOnAChineseSystem() {
        assertEquals("zh", openWithLanguage("0").resources.configuration.locales[0].language)
    }

    @Test
    @Config(qualifiers = "fr")
    fun followingTheSystemGivesEnglishOtherwise() {
        assertEquals("en", openWithLanguage(null).resources.configuration.locales[0].language)
    }

    @Test
    fun batteryExemptionIsAskedForOnlyWhileTheAppIsNotExempt() {
        val activity = openWithLanguage("0")
        BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(activity)
        val asked = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.action)
        // The request names the package in its data URI; next, the shadow power manager is told
        // that this package is exempt.
        assertEquals("package:com.example.countdown", asked.dataString)
        // Once the package is exempt, a second call starts nothing, so nextStartedActivity is
        // null.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations("com.example.countdown", true)
        BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
