package com.briverex.ticker.ui

import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.adapter.MomentOverlapAdapter

/**
 * The floating moment window ("overlap"): the moments' rows over other apps while the settings
 * have it on. Widget actions and the periodic refresh ask it to redraw what it shows; while no
 * window is shown there is nothing to redraw.
 */
class MainUi private constructor() {

    private val windowManager: WindowManager
        get() = Utils.getApp().getSystemService(WindowManager::class.java)

    private var window: RecyclerView? = null

    /** When the window was last shown; -1 when it could not be. */
    private var startTime by PreferenceDelegate("aeph7iGhi2ko", -1L)

    /** Shows the window, when it is on and the app may draw over others. */
    fun start() {
        if (window != null) return
        val context = Utils.getApp()
        if (!isEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context))) {
            startTime = -1L
            return
        }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = MomentOverlapAdapter()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        windowManager.addView(list, params)
        window = list
        startTime = System.currentTimeMillis()
    }

    fun refresh() {
        (window?.adapter as MomentOverlapAdapter?)?.setList(MomentRepository.findActiveExceptTimeUsage())
    }

    /** Takes the window away and turns it off. */
    fun stop() {
        window?.let { windowManager.removeView(it) }
        window = null
        status = 0
    }

    companion object {
        private val ui by lazy { MainUi() }

        /** 1 while the window is on (the settings switch, after its premium check). */
        private var status by PreferenceDelegate("riteiqu1yooM", 0)

        fun getInstance(): MainUi = ui

        @JvmStatic
        fun isEnabled(): Boolean = status == 1
    }
}
