package com.briverex.ticker.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleManager {

    // 当前使用的 Locale, 如果当前系统使用的 Locale 是非中文, 则默认使用英文显示
    var currentLocale: Locale = Locale.CHINESE

    /**
     * Resolve the requested locale. A stored value of `"zh"` means Chinese, `"0"` means
     * "follow the system": use simplified Chinese for a device set to Chinese; every
     * other case falls back to English.
     */
    private fun resolveLocale(context: Context): Locale {
        var locale = Locale.ENGLISH
        val storedLanguage =
            PreferenceManager.getDefaultSharedPreferences(context).getString("key_pref_languages", "0")

        // Any stored value other than "zh" or "0" keeps English.
        if (storedLanguage == "zh") {
            // 如果是中文, 返回 CHINESE
            locale = Locale.CHINESE
        } else if (storedLanguage == "0") {
            // 默认类型, 系统为中文返回 SIMPLIFIED_CHINESE, 其他返回 ENGLISH
            val def = Locale.getDefault().language

            if (def.startsWith("zh")) {
                locale = Locale.SIMPLIFIED_CHINESE
            }
        }

        return locale
    }

    /**
     * 返回使用所选语言配置的 Context, 并更新 currentLocale
     *
     * @param context the host context
     * @param language the stored preference value ("zh", "0" for system, otherwise English)
     */
    @SuppressLint("WrongConstant")
    private fun createLocalizedContext(context: Context, language: String): Context {
        val resources = context.resources
        // Reset first so an unrecognised language string falls back to English instead of keeping
        // the previous locale.
        currentLocale = Locale.ENGLISH

        if (language == "zh") {
            // 如果是中文, 返回 CHINESE
            currentLocale = Locale.CHINESE
        } else if (language == "0") {
            // 默认类型, 系统为中文返回 SIMPLIFIED_CHINESE, 其他返回 ENGLISH
            val def = Locale.getDefault().language

            if (def.startsWith("zh")) {
                currentLocale = Locale.SIMPLIFIED_CHINESE
            }
        }

        // Works on a copy, so the caller's resources keep their configuration and only the
        // returned context is localized.
        val config = Configuration(resources.configuration)
        config.setLocale(currentLocale)
        return context.createConfigurationContext(config)
    }

    /**
     * 返回当前 App 选择的语言
     *
     * @param c Context parameter
     */
    fun getLanguage(c: Context): String {
        // Only the language code is returned: both Chinese locales give "zh" and English gives
        // "en". So applyStoredLanguage never passes "0", and a system-following Chinese device
        // ends up with Locale.CHINESE, not SIMPLIFIED_CHINESE.
        return resolveLocale(c).language
    }

    /**
     * 是否使用的中文
     */
    fun isChinese(): Boolean {
        // Reflects the last wrapWithLanguage call, not the stored preference. It is true before
        // any call because currentLocale starts as Chinese.
        return currentLocale.language.startsWith("zh")
    }

    /**
     * Wrap [c] with the language saved in shared preferences.
     */
    fun applyStoredLanguage(c: Context): Context = wrapWithLanguage(c, getLanguage(c))

    /**
     * @param c        Context parameter
     * @param language target language (e.g. "zh" or "0" for system)
     */
    fun wrapWithLanguage(c: Context, language: String): Context {
        return createLocalizedContext(c, language)
    }
}
