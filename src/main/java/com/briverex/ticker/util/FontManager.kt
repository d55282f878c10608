/*
 * FontManager loads typefaces from the app's assets and caches them by asset path. It also pushes
 * the chosen typeface to registered listeners. The companion's init must run before getInstance,
 * or getInstance throws. loadTypeface serves the cache first and otherwise creates and stores the
 * typeface. loadAllTypefaces preloads a fixed list through it and hands back the cache. Assigning
 * currentTypeface notifies each listener synchronously.
 */
package com.briverex.ticker.util

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

/**
 * Process-wide singleton. init creates the only instance, and getInstance reads it.
 */
class FontManager private constructor(private val assetManager: AssetManager) {

    /**
     * Only successful loads are stored here, so a path that fails to load is tried again on every
     * later call.
     */
    private val typefaces: MutableMap<String, Typeface> = HashMap()

    /**
     * This is a set, so registering the same listener twice still yields a single notification per
     * change.
     */
    private val listeners: MutableSet<TypefaceListener> = HashSet()

    /**
     * 当前选择的字体, 如果当前是默认字体, 返回 Typeface.DEFAULT
     */
    var currentTypeface = Typeface.DEFAULT
        set(value) {
            // The field is assigned before listeners run, so a listener reading currentTypeface
            // sees the new value. Listeners are notified even when the value is unchanged.
            field = value

            for (listener in listeners) {
                listener.onTypefaceChanged(value)
            }
        }

    /**
     * Register a listener that is notified whenever the current typeface changes.
     */
    fun addListener(listener: TypefaceListener) {
        listeners.add(listener)
    }

    fun loadTypeface(asset: String): Typeface? {
        // The SYSTEM_DEFAULT marker is answered without touching the cache, so it never appears in
        // the map from loadAllTypefaces.
        if (SYSTEM_DEFAULT == asset) return Typeface.DEFAULT

        if (typefaces.containsKey(asset)) {
            return typefaces[asset]
        }

        var typeface: Typeface? = null
        try {
            // If creation throws, for example because the asset is missing, typeface stays null
            // and nothing is cached.
            typeface = Typeface.createFromAsset(assetManager, asset)
            typefaces[asset] = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return typeface
    }

    fun loadAllTypefaces(): Map<String, Typeface> {
        val fonts: MutableList<String> = ArrayList()
        // DEFAULT and FUTURA_BOOK share one path, so they produce a single cache entry.
        // KOLLEKTIF_BOLD and BIG_SHOULDERS are not in this list.
        fonts.add(DEFAULT)
        fonts.add(BALSAMIQ_SANS)
        fonts.add(FRIED_CHURROS)
        fonts.add(FASTER_ONE)
        fonts.add(DIGITAL_7_MONO)
        fonts.add(MAJOR_MONO_DISPLAY)
        fonts.add(MONOFETT)
        fonts.add(MONOTON)
        fonts.add(NIXIE_ONE)
        fonts.add(OLDENBURG)
        fonts.add(ORBITRON)
        fonts.add(PERMANENT_MARKER)
        fonts.add(RIBEYE_MARROW)
        fonts.add(SHADOWS_INTO_LIGHT)
        fonts.add(VIBES)
        fonts.add(ZCOOL_KUAILE)
        fonts.add(ZILLA_SLAB_HIGHLIGHT)
        fonts.add(VAST_SHADOW)
        fonts.add(SHADOWS_INTO_LIGHT_TWO)
        fonts.add(TIME_BURNER)

        for (asset in fonts) {
            loadTypeface(asset)
        }
        // This returns the live cache, so typefaces loaded later show up in the same map.
        return typefaces
    }

    /**
     * 注册监听器, 字体改变之后通知更新 view 的字体
     */
    interface TypefaceListener {
        fun onTypefaceChanged(typeface: Typeface)
    }

    /**
     * Remove a previously registered listener
     */
    fun removeListener(listener: TypefaceListener) {
        listeners.remove(listener)
    }

    companion object {
        private var instance: FontManager? = null

        fun getInstance(): FontManager {
            if (instance == null) {
                // Fails fast when init has not run yet.
                throw RuntimeException("instance is null, please call init() first")
            }
            return instance!!
        }

        fun init(context: Context) {
            val assets = context.assets
            // Calling init again replaces the instance, which leaves behind the old cache and
            // listeners.
            instance = FontManager(assets)
        }

        /**
         * This is a marker handled by loadTypeface, not an asset path.
         */
        const val SYSTEM_DEFAULT = "-1"
        const val DEFAULT = "fonts/futura_book.ttf"
        const val BALSAMIQ_SANS = "fonts/balsamiq_sans.ttf"
        const val FASTER_ONE = "fonts/faster_one.ttf"
        const val DIGITAL_7_MONO = "fonts/digital_7_mono.ttf"
        const val FUTURA_BOOK = "fonts/futura_book.ttf"
        const val MAJOR_MONO_DISPLAY = "fonts/major_mono_display.ttf"
        const val MONOFETT = "fonts/monofett.ttf"
        const val MONOTON = "fonts/monoton.ttf"
        const val NIXIE_ONE = "fonts/nixie_one.ttf"
        const val OLDENBURG = "fonts/oldenburg.ttf"
        const val ORBITRON = "fonts/orbitron.ttf"
        const val PERMANENT_MARKER = "fonts/permanent_marker.ttf"
        const val RIBEYE_MARROW = "fonts/ribeye_marrow.ttf"
        const val SHADOWS_INTO_LIGHT = "fonts/shadows_into_light.ttf"
        const val VIBES = "fonts/vibes.ttf"
        const val ZCOOL_KUAILE = "fonts/zcool_kuaile.ttf"
        const val ZILLA_SLAB_HIGHLIGHT = "fonts/zilla_slab_highlight.ttf"
        const val VAST_SHADOW = "fonts/vast_shadow.ttf"
        const val SHADOWS_INTO_LIGHT_TWO = "fonts/shadows_into_light_two.ttf"
        const val TIME_BURNER = "fonts/timeburner_bold.ttf"
        const val KOLLEKTIF_BOLD = "fonts/kollektif_bold.ttf"
        const val BIG_SHOULDERS = "fonts/big_shoulders.ttf"

        /**
         * assets 目录下的字体存放路径
         */
        const val FRIED_CHURROS = "fonts/fried_churros.ttf"
    }
}
