package com.briverex.ticker.util.boottask

import androidx.preference.PreferenceManager
import com.briverex.ticker.util.FontManager
import s1.c_2

class FontInitTask : c_2() {

    override fun run() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(j())
        // FontManager is initialised before its instance loads the stored font, which falls back
        // to futura_book.
        FontManager.init2(j())
        val fontName = preferences.getString("Ab0kiphi", "fonts/futura_book.ttf")
        FontManager.instance.currentTypeface = FontManager.instance.loadTypeface(fontName!!)
    }

    override fun e(): Boolean {
        return true
    }
}
