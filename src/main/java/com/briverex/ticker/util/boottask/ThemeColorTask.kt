/*
 * Applies the night mode stored in the preferences, then sets AppConstants.defaultColor on the
 * main thread. In dark mode this is a fixed colour. Otherwise it is a colour stored in the
 * preferences, with black_space_shuttle as the fallback.
 */
package com.briverex.ticker.util.boottask

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.briverex.ticker.R
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.ext.isDarkMode
import com.briverex.ticker.util.ext.setDefaultNightMode
import com.briverex.ticker.util.launchstarter.Task

class ThemeColorTask : Task() {

    override fun run() {
        // The night mode chosen in the preferences (a missing value follows the system).
        setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_pref_ui_mode), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toString())!!.toInt())
        // The mode string is parsed with toInt, so the stored value has to be one of the numeric
        // AppCompatDelegate mode constants.
        if (context.isDarkMode()) {
            AppConstants.defaultColor = ContextCompat.getColor(context, R.color.black_space_shuttle_2)
        } else {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // The stored colour is only used outside dark mode.
            AppConstants.defaultColor = preferences.getInt(
                "Eij3neis6ma9",
                ContextCompat.getColor(context, R.color.black_space_shuttle)
            )
        }
    }

    override fun runOnMainThread(): Boolean {
        return true
    }
}
