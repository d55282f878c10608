/*
 * Loads the typeface named in the preferences into FontManager on the main thread and makes it the
 * current one.
 */
package com.briverex.ticker.util.boottask

import androidx.preference.PreferenceManager
import com.briverex.ticker.util.FontManager
import com.briverex.ticker.util.launchstarter.Task

class FontInitTask : Task() {

    override fun run() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        FontManager.init(context)
        // The Futura book asset path is used when the key is unset.
        val fontName = preferences.getString("Ab0kiphi", "fonts/futura_book.ttf")
        FontManager.getInstance().currentTypeface = FontManager.getInstance().loadTypeface(fontName!!)
    }

    override fun runOnMainThread(): Boolean {
        return true
    }
}
